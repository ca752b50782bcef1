/*
 * A stylesheet layer from the service; layout, paint and filter stay raw JSON text.
 */
package galrotra.layermanagementservice.data.network.responses

data class StylesheetLayerResponse(
    val id: String,
    val type: String,
    val source: String?,
    val sourceLayer: String?,
    val minZoom: Double?,
    val maxZoom: Double?,
    val layout: RawJson?,
    val paint: RawJson?,
    val filter: RawJson?,
)
