/*
 * Implements the offline plugin contract with no map. Layer, region, visibility, zoom, area and
 * mode calls are all discarded, and no state is kept.
 */
package com.galrotra.map.nomap.plugins

import android.graphics.Bitmap
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.map.plugins.OfflinePlugin
import com.galrotra.offlinemaps.data.dto.OfflineMap

class NoMapOfflinePlugin : OfflinePlugin {
    override fun setOfflineMapVisibleRegion(visibleRegion: Rectangle) = Unit
    override fun addOfflineMapGraphicsLayer() = Unit
    override fun addOfflineMapOverlayLayer() = Unit
    override fun setOfflineMapOverlayLayerVisibility(visible: Boolean) = Unit
    override fun setOfflineMapGraphicsLayerVisibility(visible: Boolean) = Unit
    override fun addAllOfflineMapRegions(list: List<OfflineMap>?) = Unit
    /**
     * Always false, since switchOfflineMode stores nothing.
     */
    override fun isOfflineModeEnabled() = false
    override fun setNetworkAvailability(isAvailable: Boolean) = Unit
    /**
     * Always false, even after setNetworkAvailability(true), because that value is not stored.
     */
    override fun isNetworkAvailable() = false
    override fun switchOfflineMode(offlineMapsOn: Boolean) = Unit
    override fun toggleUserZoom(isEnabled: Boolean) = Unit
    /**
     * The callback is never invoked, so a caller waiting for a snapshot receives neither a bitmap
     * nor null.
     */
    override fun getMapSnapshot(onSnapshot: (Bitmap?) -> Unit) = Unit
    override fun setMaxOfflineMapArea(maxArea: Double) = Unit
}
