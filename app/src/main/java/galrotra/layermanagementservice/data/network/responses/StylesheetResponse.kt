/*
 * The stylesheet's own fields from the service, without its layers or sources.
 */
package galrotra.layermanagementservice.data.network.responses

data class StylesheetResponse(
    val name: String,
    val version: Int,
    val zoom: Int,
    val center: List<Double>,
    val sprite: String,
    val glyphs: String,
)
