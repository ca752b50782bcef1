/*
 * Holds the offline state for the Mapbox map in plain fields: each setter records its value, and
 * the matching getter or property reads it back. Only the overlay-layer calls reach the map,
 * through the view's offlineMapOverlayLayer.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import android.graphics.Bitmap
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.map.plugins.OfflinePlugin
import com.galrotra.offlinemaps.data.dto.OfflineMap

/**
 * The Mapbox map offline: its mode, the network it has, the offline maps' regions and overlays
 * (the overlay layer draws them), and the area a new offline map may take. The stand-in renderer
 * draws nothing, so a snapshot is none.
 */
class MbOfflinePlugin(private val mapView: ONXMapboxView) : OfflinePlugin {
    private var offlineMode = false
    /**
     * The network counts as available until setNetworkAvailability says otherwise.
     */
    private var networkAvailable = true
    var isUserZoomEnabled = true
        private set
    /**
     * Zero until setMaxOfflineMapArea is called.
     */
    var maxOfflineMapArea = 0.0
        private set
    var visibleRegion: Rectangle? = null
        private set
    var regions: List<OfflineMap> = emptyList()
        private set
    var isGraphicsLayerVisible = false
        private set

    override fun isOfflineModeEnabled(): Boolean = offlineMode

    override fun isNetworkAvailable(): Boolean = networkAvailable

    override fun addOfflineMapGraphicsLayer() = Unit

    override fun setOfflineMapOverlayLayerVisibility(visible: Boolean) = mapView.offlineMapOverlayLayer.setVisible(visible)

    override fun addOfflineMapOverlayLayer() = mapView.offlineMapOverlayLayer.addLayer()

    override fun setOfflineMapGraphicsLayerVisibility(visible: Boolean) {
        isGraphicsLayerVisible = visible
    }

    override fun setMaxOfflineMapArea(maxArea: Double) {
        maxOfflineMapArea = maxArea
    }

    override fun setOfflineMapVisibleRegion(visibleRegion: Rectangle) {
        this.visibleRegion = visibleRegion
    }

    override fun addAllOfflineMapRegions(list: List<OfflineMap>?) {
        // A null list clears the regions.
        regions = list.orEmpty()
    }

    override fun switchOfflineMode(offlineMapsOn: Boolean) {
        // Only the flag changes; nothing is reloaded here.
        offlineMode = offlineMapsOn
    }

    override fun toggleUserZoom(isEnabled: Boolean) {
        isUserZoomEnabled = isEnabled
    }

    /**
     * The callback runs at once, on the caller's thread, with no bitmap.
     */
    override fun getMapSnapshot(onSnapshot: (Bitmap?) -> Unit) = onSnapshot(null)

    override fun setNetworkAvailability(isAvailable: Boolean) {
        networkAvailable = isAvailable
    }
}
