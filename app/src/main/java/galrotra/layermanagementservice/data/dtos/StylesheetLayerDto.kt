/*
 * One stylesheet layer: id, type, draw order, optional source and zoom bounds, with layout, paint
 * and filter kept as raw org.json values.
 */
package galrotra.layermanagementservice.data.dtos

import org.json.JSONArray
import org.json.JSONObject

data class StylesheetLayerDto(
    val stylesheetLayerId: String,
    val type: String,
    val drawOrder: Int,
    val source: String?,
    val sourceLayer: String?,
    val minZoom: Double?,
    val maxZoom: Double?,
    val layout: JSONObject?,
    val paint: JSONObject?,
    val filter: JSONArray?,
)
