package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.map.mapboxnext.MapboxFilterExpressions
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.setLayerVisible
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer

/**
 * The legacy layers of My Layers on the Mapbox map: each pair's layer is a style layer of its own,
 * shown while the pair is on, under the markups.
 */
class MbLayerManagementGraphicsLayer(
    private val mapView: ONXMapboxView,
    private val mapboxFilterExpressions: MapboxFilterExpressions,
) {
    fun addOrUpdateLayersFrom(layers: MyLayersCollectionLayerPair) {
        val style = mapView.style ?: return
        val layerId = layerIdOf(layers) ?: return
        if (!style.styleLayerExists(layerId)) style.addLayer(BackgroundLayer(layerId), LayerPosition(null, null, 1))
        style.setLayerVisible(layerId, layers.isOn)
    }

    fun removeLayersFrom(layers: MyLayersCollectionLayerPair) {
        val layerId = layerIdOf(layers) ?: return
        mapView.style?.takeIf { it.styleLayerExists(layerId) }?.removeStyleLayer(layerId)
    }

    private fun layerIdOf(pair: MyLayersCollectionLayerPair): String? = pair.layerLayerId?.let { "legacy_layer_$it" }
}
