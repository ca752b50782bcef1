/*
 * Describes a stylesheet delta as lists of layers and sources to add and remove.
 */
package galrotra.layermanagementservice.data.dtos

data class StylesheetIncrementalChangeDto(
    val addedLayers: List<StylesheetLayerDto>,
    val addedSources: List<StylesheetSourceDto>,
    val removedLayers: List<StylesheetLayerDto>,
    val removedSources: List<StylesheetSourceDto>,
)
