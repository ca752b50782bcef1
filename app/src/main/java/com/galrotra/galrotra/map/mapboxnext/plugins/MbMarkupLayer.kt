package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setLayerVisible
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.MapLayerFold
import com.mapbox.bindgen.Value
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.galrotra.map.plugins.MapPlugin

/**
 * One kind of the user's markups on the Mapbox map: its layer on the markup source of that kind,
 * below the waypoint fold, shown or hidden, with the filter the content filter sets on it.
 */
abstract class MbMarkupLayer(
    protected val mapView: ONXMapboxView,
    val sourceKey: MarkupSourceKey,
) : MapPlugin {
    abstract val layerId: String

    protected abstract fun createLayer(): Layer

    protected fun addLayer() {
        mapView.style?.addGeoJsonLayer(createLayer(), sourceKey.sourceId, MapLayerFold.WAYPOINT.layerId)
    }

    protected fun setVisible(visible: Boolean) {
        mapView.style?.setLayerVisible(layerId, visible)
    }

    /** Takes the filter off the layer of [key]'s markups, so that all of them show again. */
    protected fun resetFilter(key: MarkupSourceKey) {
        val style = mapView.style ?: return
        if (key == sourceKey && style.getLayer(layerId) != null) style.setStyleLayerProperty(layerId, "filter", Value.nullValue())
    }
}
