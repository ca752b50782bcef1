/*
 * Adds the search-results circle layer and its GeoJSON source to the current Mapbox style.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.map.plugins.SearchPlugin
import com.mapbox.maps.extension.style.layers.generated.CircleLayer

/** The layer that shows search results on the Mapbox map. */
class MbSearchPlugin(private val mapView: ONXMapboxView) : SearchPlugin {
    override fun addSearchResultLayer() {
        // While the style is null, the call is skipped and no layer is added.
        mapView.style?.addGeoJsonLayer(CircleLayer(LAYER_ID, SOURCE_ID), SOURCE_ID)
    }

    companion object {
        const val SOURCE_ID = "search_results"
        const val LAYER_ID = "search_results_circle"
    }
}
