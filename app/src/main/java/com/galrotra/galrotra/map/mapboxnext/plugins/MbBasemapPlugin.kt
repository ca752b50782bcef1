package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.setLayerVisible
import com.galrotra.map.BasemapInfo
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.BackgroundLayer
import com.galrotra.map.plugins.BasemapPlugin

/**
 * The basemap under the Mapbox map: each basemap is a layer at the bottom of the style, and
 * showing one hides the others (no basemap shows the default). With the layer management
 * service on, its basemap plugin draws the basemaps instead.
 */
class MbBasemapPlugin(
    private val mapView: ONXMapboxView,
    private val lmsClient: LmsClient,
    private val basemapRepository: BasemapRepository,
) : BasemapPlugin {
    var shown: BasemapInfo? = null
        private set

    override fun showBasemap(basemapInfo: BasemapInfo?) {
        if (lmsClient.isUseLayerManagementService) return
        val basemap = basemapInfo ?: BasemapInfo.DEFAULT
        shown = basemap
        val style = mapView.style ?: return
        BasemapInfo.entries.forEach { info ->
            val layerId = layerIdOf(info)
            if (!style.styleLayerExists(layerId)) style.addLayer(BackgroundLayer(layerId), com.mapbox.maps.LayerPosition(null, null, 0))
            style.setLayerVisible(layerId, info == basemap)
        }
    }

    companion object {
        fun layerIdOf(basemap: BasemapInfo) = "basemap_${basemap.marketingString}"
    }
}
