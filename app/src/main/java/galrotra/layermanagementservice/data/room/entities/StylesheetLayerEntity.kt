package galrotra.layermanagementservice.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import galrotra.layermanagementservice.data.network.responses.StylesheetLayerResponse
import galrotra.layermanagementservice.domain.StylesheetLayer
import org.json.JSONArray
import org.json.JSONObject

@Entity(tableName = "stylesheet_layers")
data class StylesheetLayerEntity(
    @PrimaryKey val stylesheetLayerId: String,
    val type: String,
    val drawOrder: Int,
    val source: String?,
    val sourceLayer: String?,
    val minZoom: Double?,
    val maxZoom: Double?,
    val layout: String?,
    val paint: String?,
    val filter: String?,
) {
    companion object {
        /**
         * drawOrder comes from the caller and is stored unchanged. layout, paint and filter keep
         * only the raw data string of their wrappers, and stay null when the wrapper is null.
         */
        fun fromResponse(
            drawOrder: Int,
            stylesheetLayerResponse: StylesheetLayerResponse,
        ) = StylesheetLayerEntity(
            stylesheetLayerId = stylesheetLayerResponse.id,
            type = stylesheetLayerResponse.type,
            drawOrder = drawOrder,
            source = stylesheetLayerResponse.source,
            sourceLayer = stylesheetLayerResponse.sourceLayer,
            minZoom = stylesheetLayerResponse.minZoom,
            maxZoom = stylesheetLayerResponse.maxZoom,
            layout = stylesheetLayerResponse.layout?.data,
            paint = stylesheetLayerResponse.paint?.data,
            filter = stylesheetLayerResponse.filter?.data,
        )
    }

    /**
     * The strings are parsed on every call. layout and paint must hold JSON objects and filter a
     * JSON array, or the org.json constructor throws JSONException. The last two positional
     * arguments are null and true for every layer built from a row.
     */
    fun toDomain(): StylesheetLayer = StylesheetLayer(
        stylesheetLayerId = stylesheetLayerId,
        type = type,
        drawOrder = drawOrder,
        source = source,
        sourceLayer = sourceLayer,
        minZoom = minZoom,
        maxZoom = maxZoom,
        layout = layout?.let { JSONObject(it) },
        paint = paint?.let { JSONObject(it) },
        filter = filter?.let { JSONArray(it) },
        null,
        true,
    )
}
