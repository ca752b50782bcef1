/*
 * Holds a complete stylesheet: name, version, etag, zoom and center, plus its sources and layers.
 */
package galrotra.layermanagementservice.data.dtos

data class StylesheetDto(
    val name: String,
    val version: Int,
    val etag: String,
    val zoom: Int,
    val center: List<Double>,
    val sources: List<StylesheetSourceDto>,
    val layers: List<StylesheetLayerDto>,
)
