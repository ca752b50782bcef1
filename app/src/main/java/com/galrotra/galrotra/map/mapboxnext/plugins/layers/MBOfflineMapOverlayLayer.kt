/*
 * Adds a line layer for offline map outlines to the Mapbox style and toggles its visibility. Both
 * calls do nothing while the style is null.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setLayerVisible
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import kotlinx.coroutines.CoroutineDispatcher

/** The outlines of the user's offline maps over the Mapbox map, shown or hidden. */
class MBOfflineMapOverlayLayer(
    private val mapView: ONXMapboxView,
    private val offlineMapRepository: OfflineMapRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    fun addLayer() {
        mapView.style?.addGeoJsonLayer(LineLayer(LAYER_ID, SOURCE_ID), SOURCE_ID)
    }

    fun setVisible(visible: Boolean) {
        // Visibility is set on the layer alone, and the source's features are not touched.
        mapView.style?.setLayerVisible(LAYER_ID, visible)
    }

    companion object {
        const val SOURCE_ID = "offline_map_overlay"
        const val LAYER_ID = "offline_map_overlay_line"
    }
}
