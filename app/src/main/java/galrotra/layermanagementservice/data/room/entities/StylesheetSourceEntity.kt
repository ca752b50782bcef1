package galrotra.layermanagementservice.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import galrotra.layermanagementservice.data.network.responses.StylesheetSourceResponse
import galrotra.layermanagementservice.domain.StylesheetSource
import org.json.JSONObject

@Entity(tableName = "stylesheet_sources")
data class StylesheetSourceEntity(
    @PrimaryKey val stylesheetSourceId: String,
    val type: String,
    val minZoom: Double?,
    val maxZoom: Double?,
    val tiles: List<@JvmSuppressWildcards String>?,
    val tileSize: Int?,
    val promoteId: String?,
    val data: String?,
) {
    companion object {
        /**
         * The given name becomes the primary key, so two sources with the same name share one key.
         * data keeps only the raw string inside the response's wrapper, or null when there is
         * none.
         */
        fun fromResponse(
            name: String,
            stylesheetSourceResponse: StylesheetSourceResponse,
        ) = StylesheetSourceEntity(
            stylesheetSourceId = name,
            type = stylesheetSourceResponse.type,
            minZoom = stylesheetSourceResponse.minZoom,
            maxZoom = stylesheetSourceResponse.maxZoom,
            tiles = stylesheetSourceResponse.tiles,
            tileSize = stylesheetSourceResponse.tileSize,
            promoteId = stylesheetSourceResponse.promoteId,
            data = stylesheetSourceResponse.data?.data,
        )
    }

    /**
     * data is parsed again on each call and must be a JSON object, or JSONObject throws
     * JSONException. A null data stays null.
     */
    fun toDomain(): StylesheetSource = StylesheetSource(
        name = stylesheetSourceId,
        type = type,
        minZoom = minZoom,
        maxZoom = maxZoom,
        tiles = tiles,
        tileSize = tileSize,
        promoteId = promoteId,
        data = data?.let { JSONObject(it) },
    )
}
