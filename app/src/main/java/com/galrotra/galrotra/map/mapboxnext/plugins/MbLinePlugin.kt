/*
 * Draws line markups as a Mapbox line layer on the lines source, relying on MbMarkupLayer to add
 * the layer, toggle its visibility and clear its filter.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.LinePlugin
import com.galrotra.markups.data.entity.Line
import com.mapbox.maps.extension.style.layers.generated.LineLayer

/** The user's lines on the Mapbox map. */
class MbLinePlugin(mapView: ONXMapboxView) : MbMarkupLayer(mapView, MarkupSourceKey.LINES_KEY), LinePlugin {
    override val layerId = "markups_lines_line"
    var onLineSelected: ((ONXPoint, Line) -> Unit)? = null
        private set

    override fun createLayer() = LineLayer(layerId, sourceKey.sourceId).also { MbMarkupStyleProperties.lineProperties(it) }

    /**
     * MbMarkupLayer.addLayer places the layer below the waypoint fold's layer.
     */
    override fun addLineLayer() = addLayer()

    override fun showLineLayer() = setVisible(true)

    override fun hideLineLayer() = setVisible(false)

    override fun setOnLineSelectedListener(listener: (point: ONXPoint, line: Line) -> Unit) {
        onLineSelected = listener
    }

    /**
     * Does nothing unless key is LINES_KEY and the layer already exists in the style.
     */
    fun resetLineLayerFilter(key: MarkupSourceKey) = resetFilter(key)
}
