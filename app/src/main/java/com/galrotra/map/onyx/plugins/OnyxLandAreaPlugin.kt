/*
 * Satisfies the land-area interface: every member, from loading layers and updating areas to
 * highlights, hiding and layer visibility, calls OnyxStub(false) and nothing else.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.LandAreaPlugin

class OnyxLandAreaPlugin: LandAreaPlugin {
    override suspend fun loadLandAreaLayers() {
        OnyxStub(false)
    }

    override suspend fun updateLandAreas(landAreas: List<LandArea>) {
        OnyxStub(false)
    }

    /**
     * The listener is not stored, so this plugin never invokes it.
     */
    override fun setOnLandAreaSelectedListener(listener: (ONXPoint, LandArea) -> Unit) {
        OnyxStub(false)
    }

    override fun clearHighlights() {
        OnyxStub(false)
    }

    override fun addHighlight(id: String) {
        OnyxStub(false)
    }

    override fun removeHighlight(id: String) {
        OnyxStub(false)
    }

    override fun addHighlights(ids: List<String>) {
        OnyxStub(false)
    }

    /**
     * Map here is Kotlin's Map, since this file does not import the Onyx Map type used by the
     * geometry plugin.
     */
    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        OnyxStub(false)
    }

    override fun hideLandArea(area: LandArea) {
        OnyxStub(false)
    }

    override fun unhideLandArea(id: String) {
        OnyxStub(false)
    }

    override fun showLandAreaLayer() {
        OnyxStub(false)
    }

    override fun hideLandAreaLayer() {
        OnyxStub(false)
    }
}
