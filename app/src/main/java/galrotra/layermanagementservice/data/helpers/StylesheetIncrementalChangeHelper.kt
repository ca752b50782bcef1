/*
 * Finds what was added and removed between an old snapshot and a new one, taken as the first and
 * second of each pair, for stylesheet layers and for on-layers. Stylesheet layers are matched by
 * stylesheetLayerId and turned into layer and source DTOs, while on-layers are matched by equality
 * of the whole OnLayer. A missing pair or a missing new list gives null, but a missing old list
 * counts as empty, so every new entry is reported as added.
 */
package galrotra.layermanagementservice.data.helpers

import galrotra.layermanagementservice.data.room.dbviews.StylesheetWithVisibleLayers
import galrotra.layermanagementservice.domain.OnLayer
import galrotra.layermanagementservice.domain.OnLayerIncrementalChange
import galrotra.layermanagementservice.domain.StylesheetIncrementalChange

object StylesheetIncrementalChangeHelper {
    /**
     * Calculate changes in stylesheet layers between two stylesheets
     */
    fun diffStylesheets(
        stylesheetPair: Pair<List<StylesheetWithVisibleLayers>?, List<StylesheetWithVisibleLayers>?>?
    ): StylesheetIncrementalChange? {
        if (stylesheetPair == null || stylesheetPair.second == null) return null

        val removedStylesheetIds =
            subtractListsByName(stylesheetPair.first ?: emptyList(), stylesheetPair.second ?: emptyList())
        val addedStylesheetIds =
            subtractListsByName(stylesheetPair.second ?: emptyList(), stylesheetPair.first ?: emptyList())

        // Each entry yields a layer DTO and a source DTO, and unzip splits them into two parallel
        // lists.
        val deletedStylesheets = removedStylesheetIds.map {
          Pair(
              StylesheetWithVisibleLayers.toStylesheetLayerDto(it),
              StylesheetWithVisibleLayers.toStylesheetSourceDto(it)
          )
        }.unzip()
        val newStylesheets = addedStylesheetIds.map {
            Pair(
                StylesheetWithVisibleLayers.toStylesheetLayerDto(it),
                StylesheetWithVisibleLayers.toStylesheetSourceDto(it)
            )
        }.unzip()

        // New layers are sorted by drawOrder and new sources become a set, so equal sources
        // collapse; deleted layers and sources keep the old list's order.
        return StylesheetIncrementalChange(
            newStylesheets.first.sortedBy { it.drawOrder },
            newStylesheets.second.toSet(),
            deletedStylesheets.first,
            deletedStylesheets.second
        )
    }

    /**
     * Calculate changes in onlayers between two stylesheets
     */
    fun diffOnLayers(
        onLayerPair: Pair<List<OnLayer>?, List<OnLayer>?>?
    ): OnLayerIncrementalChange? {
        if (onLayerPair == null || onLayerPair.second == null) return null

        val removedStylesheetIds =
            subtractListsByLayerId(onLayerPair.first ?: emptyList(), onLayerPair.second ?: emptyList())
        val addedStylesheetIds =
            subtractListsByLayerId(onLayerPair.second ?: emptyList(), onLayerPair.first ?: emptyList())

        return OnLayerIncrementalChange(addedStylesheetIds.toList(), removedStylesheetIds.toList())
    }

    private fun subtractListsByName(
        minuend: List<StylesheetWithVisibleLayers>,
        subtrahend: List<StylesheetWithVisibleLayers>
    ): Set<StylesheetWithVisibleLayers> {
        // If the old ids are a and b and the new ids are b and c, then a is removed and c is
        // added; an entry that keeps its id but changes in other fields is in neither list.
        val subtrahedIds = subtrahend.distinctBy {
            it.stylesheetLayerId
        }.map { it.stylesheetLayerId }.toSet()

        return minuend.filter {
            !subtrahedIds.contains(it.stylesheetLayerId)
        }.toSet()
    }


    private fun subtractListsByLayerId(
        minuend: List<OnLayer>,
        subtrahend: List<OnLayer>
    ): Set<OnLayer> {
        val subtrahedIds = subtrahend.toSet()

        return minuend.filter {
            !subtrahedIds.contains(it)
        }.toSet()
    }
}
