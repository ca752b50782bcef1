package com.galrotra.hunt.leafoff.map

/**
 * No-op implementation of LeafOffPlugin
 */
class NoMapLeafOffPlugin : LeafOffPlugin {
    /**
     * Ignores the flag and returns immediately, so calling it changes nothing.
     */
    override suspend fun setLeafOffLayerVisibility(isVisible: Boolean) {}
}
