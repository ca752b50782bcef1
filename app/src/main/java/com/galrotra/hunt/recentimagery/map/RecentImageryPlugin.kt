package com.galrotra.hunt.recentimagery.map

import com.galrotra.map.plugins.MapPlugin

/**
 * Interface for a MapPlugin, used to add/remove the map layer related to Recent Imagery.
 */
interface RecentImageryPlugin : MapPlugin {
    /**
     * Suspending; true shows the Recent Imagery layer, false hides it.
     */
    suspend fun setRecentImagerLayerVisibility(isVisible: Boolean)
    suspend fun setRecentImagerTilesetSourceVersion(source: String)
}
