/*
 * Feeds the basemap mapper one list of user layers grouped by tag and checks the three results it
 * derives: the basemap that is on, the imagery toggles with their upsell flags, and the marketing
 * name.
 */
package com.galrotra.hunt.basemaps.ui.util

import com.galrotra.hunt.R
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The hunt basemaps screen: the basemap on, the imagery toggles and the marketing name of the pair. */
class HuntBasemapUIMapperTest {

    /**
     * Each layer carries a single tag whose id decides its group. The other fields are fixed, and
     * access defaults to true.
     */
    private fun layer(id: String, tag: String, on: Boolean, access: Boolean = true) = UserLayer(
        userLayerId = id, description = "$id imagery", name = id, thumbnailUrl = "", previewUrl = "",
        hasAccess = access, enabled = true, layerOn = on, filters = emptyList(),
        tags = listOf(Tag(tag, "category", null, true)), products = emptyList(), availableOffline = false, showByDefault = false,
    )

    @Test
    fun theBasemapOnAndTheImageryOnNameTheMapTopoAlone() {
        // Two basemaps with aerial on, two imagery toggles with leaf-off on and high-frequency
        // without access, and a units layer that stays out of the imagery list.
        val layers = listOf(
            layer("aerial", "basemaps", on = true),
            layer("topo", "basemaps", on = false),
            layer("aerial-leaf-off", "basemap-toggles", on = true),
            layer("aerial-high-frequency", "basemap-toggles", on = false, access = false),
            layer("gmu", "units", on = true),
        )

        val selected = HuntBasemapUIMapper.fetchCurrentBasemapSelectionState(layers)!!
        assertEquals("aerial" to R.drawable.basemap_satellite, selected.id to selected.basemapImage)
        val imagery = HuntBasemapUIMapper.mapToBasemapImageryStates(layers)
        assertEquals(listOf("aerial-leaf-off", "aerial-high-frequency"), imagery.map { it.id })
        // The upsell flag is true only for the toggle without access.
        assertEquals(listOf(false, true), imagery.map { it.showUpsell })
        assertEquals(R.drawable.ic_basemap_leaf_off, imagery.first().icon)
        // Aerial on reads as "satellite" and the leaf-off toggle adds "leaf off". High-frequency
        // is off and adds nothing.
        assertEquals("satellite leaf off", HuntBasemapUIMapper.fetchCurrentMarketingString(layers))

        // Topo on wins over the imagery; nothing on and no layers give the imagery alone, or nothing
        val topoOn = layers.map { if (it.tags.first().tagId == "basemaps") it.copy(layerOn = it.userLayerId == "topo") else it }
        assertEquals("topo", HuntBasemapUIMapper.fetchCurrentMarketingString(topoOn))
        // Dropping the two basemaps leaves leaf-off on with no basemap, so only its name remains.
        // An empty list gives an empty string.
        assertEquals("leaf off", HuntBasemapUIMapper.fetchCurrentMarketingString(layers.drop(2)))
        assertEquals("", HuntBasemapUIMapper.fetchCurrentMarketingString(emptyList()))
    }
}
