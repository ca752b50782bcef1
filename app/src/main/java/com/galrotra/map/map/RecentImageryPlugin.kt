/*
 * Declares suspending operations for the recent imagery tileset source version and layer
 * visibility.
 */
package com.galrotra.map.map

interface RecentImageryPlugin : MapPlugin {

    suspend fun setRecentImagerTilesetSourceVersion(version: String)

    suspend fun setRecentImagerLayerVisibility(isVisible: Boolean)

}
