/*
 * Adds the circle layer that marks a feature query's location, together with its GeoJSON source,
 * to the current Mapbox style. Nothing is added while the style is null.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.map.features.FeatureQueryListMapper
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import kotlinx.coroutines.CoroutineDispatcher

/** The layer that marks the place of a feature query on the Mapbox map. */
class MbFeatureQueryGraphicsLayer(
    private val mapView: ONXMapboxView,
    private val featureQueryListMapper: FeatureQueryListMapper,
    private val lmsClient: LmsClient,
    private val mainDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    fun addLayer() {
        mapView.style?.addGeoJsonLayer(CircleLayer(LAYER_ID, SOURCE_ID), SOURCE_ID)
    }

    companion object {
        const val SOURCE_ID = "feature_query"
        const val LAYER_ID = "feature_query_point"
    }
}
