/*
 * Declares offline map handling that is also a network status provider. It covers graphics and
 * overlay layers with their visibility, a maximum area and visible region, and the list of offline
 * regions. It also switches offline mode, user zoom and network availability.
 */
package com.galrotra.map.plugins

import android.graphics.Bitmap
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.map.NetworkStatusProvider
import com.galrotra.offlinemaps.data.dto.OfflineMap

interface OfflinePlugin : NetworkStatusProvider, MapPlugin {
    fun addOfflineMapGraphicsLayer()

    fun setOfflineMapOverlayLayerVisibility(visible: Boolean)

    fun addOfflineMapOverlayLayer()

    fun setOfflineMapGraphicsLayerVisibility(visible: Boolean)

    fun setMaxOfflineMapArea(maxArea: Double)

    fun setOfflineMapVisibleRegion(visibleRegion: Rectangle)

    fun addAllOfflineMapRegions(list: List<OfflineMap>?)

    fun switchOfflineMode(offlineMapsOn: Boolean)

    fun toggleUserZoom(isEnabled: Boolean)

    /**
     * The snapshot callback receives a nullable Bitmap, so callers must handle a missing image.
     */
    fun getMapSnapshot(onSnapshot: (Bitmap?) -> Unit)

    fun setNetworkAvailability(isAvailable: Boolean)
}
