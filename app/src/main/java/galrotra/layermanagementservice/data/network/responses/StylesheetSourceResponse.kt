/*
 * A stylesheet source from the service; its data, when present, stays raw JSON text.
 */
package galrotra.layermanagementservice.data.network.responses

data class StylesheetSourceResponse(
    val type: String,
    val minZoom: Double?,
    val maxZoom: Double?,
    val tiles: List<String>?,
    val tileSize: Int?,
    val promoteId: String?,
    val data: RawJson?,
)
