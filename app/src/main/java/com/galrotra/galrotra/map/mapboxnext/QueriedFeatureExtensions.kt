package com.galrotra.galrotra.map.mapboxnext

import com.galrotra.map.featurequery.RequestedFeature
import com.mapbox.bindgen.Value
import com.mapbox.maps.QueriedFeature

/** The features a rendered-feature query found, with their sources; one is selected when its state says so. */
fun List<QueriedFeature>.toRequestedFeatures(): List<RequestedFeature> = map {
    RequestedFeature(
        feature = it.feature,
        source = it.source,
        sourceLayer = it.sourceLayer,
        isSelected = (it.state.contents as? Map<*, *>)?.get("selected") == Value.valueOf(true),
    )
}
