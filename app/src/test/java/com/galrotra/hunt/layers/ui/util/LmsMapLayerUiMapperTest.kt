/*
 * Builds a fixed tree of UICollectionChild values, a public-land collection holding a layer and a
 * group, an open Montana state, an Idaho state with both flags false and a loose top-level layer,
 * and checks LmsMapLayerUiMapper's extension functions on it.
 */
package com.galrotra.hunt.layers.ui.util

import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.hunt.layers.domain.Metadata
import com.galrotra.hunt.layers.domain.UICollectionChild.Layer
import com.galrotra.hunt.layers.domain.UICollectionChild.LayerCollection
import com.galrotra.hunt.layers.domain.UICollectionChild.LayerGroup
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.fetchEnabledRegionCount
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.mapToCollectionItemDisplays
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.mapToLmsRootLayers
import com.galrotra.hunt.layers.ui.util.LmsMapLayerUiMapper.mapToSearchableLayers
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The hunt layer screens' states from the layers' tree: the collections listed (states switched
 * on first, states switched off left out), and what the layer search finds for an elite member
 * and for anyone else.
 */
class LmsMapLayerUiMapperTest {
    /**
     * Only the type and the label are set; "state" marks a state collection and "other" shows as
     * NATIONAL, as asserted below.
     */
    private fun meta(type: String?, label: String) = Metadata(type, label, null, null, null)
    /**
     * The id doubles as the label, so a search result's id and name match.
     */
    private fun layer(id: String, on: Boolean = false) = Layer(id, on, true, meta(null, id))

    private val elk = LayerGroup("elk", true, true, meta(null, "Elk"), listOf(layer("elk-range", on = true), layer("elk-units")))
    private val publicLand = LayerCollection("public", true, true, meta("other", "Public Land"), listOf(layer("blm", on = true), elk))
    private val montana = LayerCollection("mt", true, true, meta("state", "Montana"), listOf(layer("mt-gmu")))
    /**
     * Idaho has both flags false, so it is left out of the collection list and found by search
     * only for an elite member.
     */
    private val idaho = LayerCollection("id", false, false, meta("state", "Idaho"), listOf(layer("id-gmu")))
    /**
     * Idaho comes before Montana in the tree, but the displays list Montana first.
     */
    private val tree = listOf(publicLand, idaho, montana, layer("roads", on = true))

    @Test
    fun switchedOnStatesAreListedFirstAndOnlyAnEliteMemberSearchesTheOthers() {
        val collections = tree.mapToCollectionItemDisplays()
        assertEquals(listOf("Montana", "Public Land"), collections.map { it.name })
        assertEquals(listOf(CollectionType.STATE, CollectionType.NATIONAL), collections.map { it.collectionType })
        // Public Land holds blm and elk-range switched on, and its count is 2.
        assertEquals(2, collections[1].collectionItemSecondaryTextData.enabledCount)
        // Montana is the only state region counted; Idaho, with both flags false, is not.
        assertEquals(1, tree.fetchEnabledRegionCount())
        // Only the loose layer at the top of the tree is a root layer; layers inside collections
        // are not.
        assertEquals(listOf("roads"), tree.mapToLmsRootLayers().map { it.id })

        // A group's layers are found under its name, then the group itself
        val search = tree.mapToSearchableLayers(isElite = false)
        // id-gmu is missing because a non-elite search skips Idaho; the rest follow the tree's
        // order.
        assertEquals(listOf("blm", "elk-range", "elk-units", "elk", "mt-gmu", "roads"), search.map { it.id })
        assertEquals("Elk", search[1].layerGroupName)
        assertEquals("Public Land", search[1].collectionName)

        // For an elite member, id-gmu comes in Idaho's place, between the public-land entries and
        // Montana's.
        assertEquals(listOf("blm", "elk-range", "elk-units", "elk", "id-gmu", "mt-gmu", "roads"), tree.mapToSearchableLayers(isElite = true).map { it.id })
    }
}
