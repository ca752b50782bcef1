/*
 * Shows the user's areas as a fill layer over the areas markup source, built through the markup
 * layer base with the area fill style, and holds the listener for area selection.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.MbMarkupStyleProperties
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MarkupSourceKey
import com.galrotra.map.plugins.AreaPlugin
import com.galrotra.markups.data.entity.Area
import com.mapbox.maps.extension.style.layers.generated.FillLayer

/** The user's areas on the Mapbox map. */
class MbAreaPlugin(mapView: ONXMapboxView) : MbMarkupLayer(mapView, MarkupSourceKey.AREAS_KEY), AreaPlugin {
    override val layerId = "markups_areas_fill"
    /**
     * Only setOnAreaSelectedListener sets it, and each call replaces the earlier listener.
     */
    var onAreaSelected: ((ONXPoint, Area) -> Unit)? = null
        private set

    /**
     * Fill colour and half opacity come from each feature's fill_color property.
     */
    override fun createLayer() = FillLayer(layerId, sourceKey.sourceId).also { MbMarkupStyleProperties.areaProperties(it) }

    override fun addAreaLayer() = addLayer()

    override fun showAreaLayer() = setVisible(true)

    override fun hideAreaLayer() = setVisible(false)

    override fun setOnAreaSelectedListener(listener: (point: ONXPoint, area: Area) -> Unit) {
        onAreaSelected = listener
    }

    fun resetAreaLayerFilter(key: MarkupSourceKey) = resetFilter(key)
}
