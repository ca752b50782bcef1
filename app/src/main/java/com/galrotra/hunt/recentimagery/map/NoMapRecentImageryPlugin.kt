/*
 * Fulfils RecentImageryPlugin with no map: visibility and tileset source calls return immediately,
 * changing nothing.
 */
package com.galrotra.hunt.recentimagery.map

/**
 * No-op RecentImageryPlugin implementation.
 */
class NoMapRecentImageryPlugin : RecentImageryPlugin {
    override suspend fun setRecentImagerLayerVisibility(isVisible: Boolean) {}
    override suspend fun setRecentImagerTilesetSourceVersion(source: String) {}
}
