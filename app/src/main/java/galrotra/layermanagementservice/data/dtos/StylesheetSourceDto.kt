/*
 * One stylesheet source: name and type plus optional zoom bounds, tiles, tile size, promoteId and
 * raw JSON data.
 */
package galrotra.layermanagementservice.data.dtos

import org.json.JSONObject

data class StylesheetSourceDto(
    val name: String,
    val type: String,
    val minZoom: Double?,
    val maxZoom: Double?,
    val tiles: List<String>?,
    val tileSize: Int?,
    val promoteId: String?,
    val data: JSONObject?,
)
