/*
 * Holds the rows of a Room database view that joins user layers that are on with the stylesheet
 * layers that draw them and the sources those layers read, and turns each row into domain objects.
 * Room fills the data class from the view's columns by name, so the aliases in the SQL, such as
 * sourceType, userLayerId and availableOffline, must match the property names. Two companion
 * functions split one row into a stylesheet layer and its source, parsing the stored JSON text as
 * they go.
 */
package galrotra.layermanagementservice.data.room.dbviews

import androidx.room.DatabaseView
import galrotra.layermanagementservice.domain.StylesheetLayer
import galrotra.layermanagementservice.domain.StylesheetSource
import org.json.JSONArray
import org.json.JSONObject

/**
 * One row per stylesheet layer that draws a user layer which is on, not deactivated and still
 * listed by the service, with the source that the stylesheet layer reads.
 */
@DatabaseView(
    viewName = "stylesheet_with_visible_layers",
    value = "SELECT stylesheet_layers.*, stylesheet_sources.type AS sourceType, " +
        "stylesheet_sources.minZoom AS sourceMinZoom, stylesheet_sources.maxZoom AS sourceMaxZoom, " +
        "stylesheet_sources.tiles, stylesheet_sources.tileSize, stylesheet_sources.promoteId, " +
        "stylesheet_sources.data, user_layers.layer_id AS userLayerId, user_layers.available_offline AS availableOffline " +
        "FROM on_layers " +
        "INNER JOIN user_layers ON user_layers.layer_id = on_layers.on_layer_id " +
        "INNER JOIN user_layer_stylesheet_layers ON user_layer_stylesheet_layers.layer_id = user_layers.layer_id " +
        "INNER JOIN stylesheet_layers ON stylesheet_layers.stylesheetLayerId = user_layer_stylesheet_layers.preflight_layer_id " +
        "INNER JOIN stylesheet_sources ON stylesheet_sources.stylesheetSourceId = stylesheet_layers.source " +
        "WHERE user_layers.deleted = 0 " +
        "AND user_layers.layer_id NOT IN (SELECT deactivated_layer_id FROM deactivated_layers) " +
        "GROUP BY stylesheet_layers.stylesheetLayerId",
)
/**
 * GROUP BY stylesheetLayerId keeps one row per stylesheet layer even when several user layers that
 * are on draw it. In that case SQLite takes userLayerId and availableOffline from one of the
 * grouped rows, and the SQL does not fix which one.
 */
data class StylesheetWithVisibleLayers(
    val stylesheetLayerId: String,
    val type: String,
    val drawOrder: Int,
    val source: String,
    val sourceLayer: String?,
    val minZoom: Double?,
    val maxZoom: Double?,
    val layout: String?,
    val paint: String?,
    val filter: String?,
    val sourceType: String,
    val sourceMinZoom: Double?,
    val sourceMaxZoom: Double?,
    val tiles: List<@JvmSuppressWildcards String>?,
    val tileSize: Int?,
    val promoteId: String?,
    val data: String?,
    val userLayerId: String,
    val availableOffline: Boolean,
) {
    // Each row carries its source's columns, so when several stylesheet layers read one source,
    // each of their rows yields the same source again.
    companion object {
        /**
         * The stored text is parsed: layout and paint must hold JSON objects and filter a JSON
         * array, or JSONException is thrown.
         */
        fun toStylesheetLayerDto(row: StylesheetWithVisibleLayers) = StylesheetLayer(
            stylesheetLayerId = row.stylesheetLayerId,
            type = row.type,
            drawOrder = row.drawOrder,
            source = row.source,
            sourceLayer = row.sourceLayer,
            minZoom = row.minZoom,
            maxZoom = row.maxZoom,
            layout = row.layout?.let { JSONObject(it) },
            paint = row.paint?.let { JSONObject(it) },
            filter = row.filter?.let { JSONArray(it) },
            userLayerFilterId = row.userLayerId,
            availableOffline = row.availableOffline,
        )

        /**
         * The source is named by the layer's source field, which the view matched against
         * stylesheetSourceId. When data is present it must hold a JSON object, or JSONException is
         * thrown.
         */
        fun toStylesheetSourceDto(row: StylesheetWithVisibleLayers) = StylesheetSource(
            name = row.source,
            type = row.sourceType,
            minZoom = row.sourceMinZoom,
            maxZoom = row.sourceMaxZoom,
            tiles = row.tiles,
            tileSize = row.tileSize,
            promoteId = row.promoteId,
            data = row.data?.let { JSONObject(it) },
        )
    }
}
