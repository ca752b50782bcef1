package com.galrotra.galrotra.map.mapboxnext

import android.os.Looper
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The map's style may only be touched on the main thread. */
internal fun mainThreadGuard() {
    check(Looper.myLooper() == Looper.getMainLooper()) { "The map's style is read off the main thread" }
}

/** The map's style, once one is loaded. */
suspend fun MapboxMap.getStyleAsync(): Style = suspendCancellableCoroutine { continuation ->
    getStyle { if (continuation.isActive) continuation.resume(it) }
}

/**
 * Adds [layer] with its own empty GeoJSON source [sourceId] to the style, below [belowLayer] when
 * the style has it; a source or layer already there stays.
 */
internal fun Style.addGeoJsonLayer(layer: Layer, sourceId: String, belowLayer: String? = null) {
    if (!styleSourceExists(sourceId)) addSource(GeoJsonSource.createEmpty(sourceId).build())
    if (styleLayerExists(layer.layerId)) return
    if (belowLayer != null && styleLayerExists(belowLayer)) addLayerBelow(layer, belowLayer) else addLayer(layer)
}

internal fun Style.setLayerVisible(layerId: String, visible: Boolean) {
    getLayer(layerId)?.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
}

internal fun Style.setFeatures(sourceId: String, features: List<Feature>) {
    getSourceAs<GeoJsonSource>(sourceId)?.featureCollection(FeatureCollection.fromFeatures(features))
}

/** The features the map draws in [box] on the layers [options] names. */
suspend fun ONXMapboxView.queryRenderedFeaturesAsync(box: ScreenBox, options: RenderedQueryOptions): List<QueriedFeature>? =
    suspendCancellableCoroutine { continuation ->
        mapboxMap.queryRenderedFeatures(box, options) { if (continuation.isActive) continuation.resume(it) }
    }
