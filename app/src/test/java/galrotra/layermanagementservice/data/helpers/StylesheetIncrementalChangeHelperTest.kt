/*
 * Checks the diff helper that compares old and new lists of visible stylesheet rows, keyed by
 * stylesheet layer id, and yields added and removed layers and sources, as well as the simpler
 * diff of on layers. A missing new list gives null, and a missing old list treats every new row as
 * added.
 */
package galrotra.layermanagementservice.data.helpers

import galrotra.layermanagementservice.data.room.dbviews.StylesheetWithVisibleLayers
import galrotra.layermanagementservice.domain.OnLayer
import galrotra.layermanagementservice.domain.OnLayerIncrementalChange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StylesheetIncrementalChangeHelperTest {
    /**
     * Unless a source is named, each row gets its own source, plus a filter and a user layer id
     * built from its id.
     */
    private fun row(id: String, drawOrder: Int, source: String = "src-$id") = StylesheetWithVisibleLayers(
        stylesheetLayerId = id, type = "line", drawOrder = drawOrder, source = source, sourceLayer = null,
        minZoom = null, maxZoom = null, layout = null, paint = null, filter = """["==","kind","$id"]""",
        sourceType = "vector", sourceMinZoom = null, sourceMaxZoom = null, tiles = listOf("https://tiles/$source"),
        tileSize = null, promoteId = null, data = null, userLayerId = "layer-$id", availableOffline = true,
    )

    @Test
    fun diffsLayersAndSourcesByStylesheetLayerId() {
        // Old a and b against new b, c and d: b is unchanged, c and d are added and share one
        // source, and a is removed along with its source.
        val change = StylesheetIncrementalChangeHelper.diffStylesheets(
            listOf(row("a", 3), row("b", 1)) to listOf(row("b", 1), row("c", 2, "shared"), row("d", 0, "shared"))
        )!!

        // Added layers come in draw order; their shared source counts once.
        assertEquals(listOf("d", "c"), change.addedLayers.map { it.stylesheetLayerId })
        // Each added layer keeps its filter as JSON and carries its user layer id as
        // userLayerFilterId.
        assertEquals("""["==","kind","d"]""", change.addedLayers[0].filter.toString())
        assertEquals("layer-d", change.addedLayers[0].userLayerFilterId)
        assertEquals(setOf("shared"), change.addedSources.map { it.name }.toSet())
        assertEquals(1, change.addedSources.size)
        assertEquals(listOf("a"), change.removedLayers.map { it.stylesheetLayerId })
        // Only a's source is removed, since b still uses its own.
        assertEquals(listOf("src-a"), change.removedSources.map { it.name })
    }

    @Test
    fun aMissingNewListGivesNoChangeAndAMissingOldListAddsEverything() {
        // With no new list there is nothing to apply, so null; the same holds for an on-layer diff
        // with no pair at all.
        assertNull(StylesheetIncrementalChangeHelper.diffStylesheets(listOf(row("a", 0)) to null))
        assertNull(StylesheetIncrementalChangeHelper.diffOnLayers(null))

        val change = StylesheetIncrementalChangeHelper.diffStylesheets(null to listOf(row("a", 0)))!!
        assertEquals(listOf("a"), change.addedLayers.map { it.stylesheetLayerId })
        assertEquals(emptyList<Any>(), change.removedLayers)
    }

    @Test
    fun diffsOnLayers() {
        // Only membership counts: roads is in both lists, so it is neither added nor removed.
        val change = StylesheetIncrementalChangeHelper.diffOnLayers(
            listOf(OnLayer("units"), OnLayer("roads")) to listOf(OnLayer("roads"), OnLayer("elk"))
        )
        assertEquals(OnLayerIncrementalChange(listOf(OnLayer("elk")), listOf(OnLayer("units"))), change)
    }
}
