package com.galrotra.hunt.leafoff.map

import com.galrotra.map.plugins.MapPlugin

/**
 * Interface for a MapPlugin, used to add or remove the map layer related to Leaf-Off Imagery.
 */
interface LeafOffPlugin: MapPlugin {
    /**
     * Suspending, so call it from a coroutine; true shows the Leaf-Off layer, false hides it.
     */
    suspend fun setLeafOffLayerVisibility(isVisible: Boolean)
}
