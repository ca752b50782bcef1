/*
 * Stores one stylesheet's top-level settings as a Room row and turns them back into JSON.
 * fromResponse copies a network response into a row keyed by the ETag it is given. toJsonObject
 * writes those settings out with an empty layers array and an empty sources object.
 */
package galrotra.layermanagementservice.data.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import galrotra.layermanagementservice.data.network.responses.StylesheetResponse
import org.json.JSONArray
import org.json.JSONObject

@Entity(tableName = "stylesheets")
data class StylesheetEntity(
    @PrimaryKey @ColumnInfo(name = "stylesheet_id") val stylesheetId: String,
    val name: String,
    val version: Int,
    val zoom: Int,
    val center: List<@JvmSuppressWildcards Double>,
    val sprite: String,
    val glyphs: String,
) {
    companion object {
        /**
         * The row id is the supplied etag, not a field of the response, so the same response saved
         * under another etag gets a different primary key.
         */
        fun fromResponse(
            stylesheetResponse: StylesheetResponse,
            etag: String,
        ): StylesheetEntity = StylesheetEntity(
            stylesheetId = etag,
            name = stylesheetResponse.name,
            version = stylesheetResponse.version,
            zoom = stylesheetResponse.zoom,
            center = stylesheetResponse.center,
            sprite = stylesheetResponse.sprite,
            glyphs = stylesheetResponse.glyphs,
        )
    }

    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            put("name", name)
            put("version", version)
            put("zoom", zoom)
            // Only the first two entries of center are written: a list shorter than two throws
            // IndexOutOfBoundsException, and extra entries are dropped.
            put("center", JSONArray().apply {
                put(center[0])
                put(center[1])
            })
            putOpt("sprite", sprite)
            put("glyphs", glyphs)
            // layers and sources always start empty here, because layer and source rows live in
            // their own tables.
            put("layers", JSONArray())
            put("sources", JSONObject())
        }
    }
}
