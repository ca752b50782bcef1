/*
 * Implements LandAreaPlugin with empty bodies: land-area layers are not loaded, updates,
 * highlights and hidden state are not stored, and no selection reaches the listener.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.map.plugins.LandAreaPlugin

class NoMapLandAreaPlugin : LandAreaPlugin {
    override suspend fun loadLandAreaLayers() {
        // no-op
    }

    override fun setOnLandAreaSelectedListener(listener: (location: ONXPoint, pickedLandArea: LandArea) -> Unit) {
        // no-op
    }

    override suspend fun updateLandAreas(landAreas: List<LandArea>) {
        // no-op
    }

    override fun clearHighlights() {
        // no-op
    }

    /**
     * Highlight ids are not kept, so repeated ids, or addHighlight then removeHighlight, have no
     * effect in any order.
     */
    override fun addHighlights(ids: List<String>) {
        // no-op
    }

    override fun addHighlight(id: String) {
        // no-op
    }

    override fun removeHighlight(id: String) {
        // no-op
    }

    override fun hideLandAreaLayer() {
        // no-op
    }

    override fun showLandAreaLayer() {
        // no-op
    }

    override fun hideLandArea(area: LandArea) {
        // no-op
    }

    override fun unhideLandArea(id: String) {
        // no-op
    }

    /**
     * The hidden map is discarded; hideLandArea and unhideLandArea also leave nothing to read
     * back.
     */
    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        // no-op
    }
}
