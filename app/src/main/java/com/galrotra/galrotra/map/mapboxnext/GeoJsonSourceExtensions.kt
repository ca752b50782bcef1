package com.galrotra.galrotra.map.mapboxnext

import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 * A GeoJSON source with that id that holds an empty feature collection, for features to be set
 * on it later.
 */
fun GeoJsonSource.Companion.createEmpty(id: String): GeoJsonSource.Builder =
    GeoJsonSource.Builder(id).featureCollection(FeatureCollection.fromFeatures(emptyList()))
