/*
 * Declares the offline map plugin contract, extending both NetworkStatusProvider and MapPlugin, so
 * a single implementation answers network status queries and handles offline map regions,
 * snapshots, layers and zoom.
 */
package com.galrotra.map.map

import android.graphics.Bitmap
import com.galrotra.common.units.Rectangle
import com.galrotra.map.NetworkStatusProvider
import com.galrotra.offlinemaps.data.dto.OfflineMapDto

interface OfflinePlugin : NetworkStatusProvider, MapPlugin {
    fun addAllOfflineMapRegions(alreadyDownloadedOfflineMaps: List<OfflineMapDto>)
    /**
     * The Bitmap reaches the caller through the callback rather than as a return value.
     */
    fun getMapSnapshot(offlineMapSaved: (Bitmap) -> Unit)
    fun setOfflineMapVisibleRegion(visibleRegion: Rectangle)
    fun switchOfflineMode(offlineMapsOn: Boolean)
    fun setMaxOfflineMapArea(offlineMapAreaMax: Double)
    fun setOfflineMapGraphicsLayerVisibility(isVisible: Boolean)
    fun setOfflineMapOverlayLayerVisibility(isVisible: Boolean)
    fun toggleUserZoom(allowZoom: Boolean)
    fun setNetworkAvailability(isAvailable: Boolean)
    fun addOfflineMapOverlayLayer()
    fun addOfflineMapGraphicsLayer()
}
