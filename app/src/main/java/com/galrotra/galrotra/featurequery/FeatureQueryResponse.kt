package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.geometry.ONXGeometry

/** A raster map service's answer to an identify request: one result a layer and feature found. */
data class FeatureQueryResponse(
    val results: List<FeatureQueryResponseResult> = emptyList(),
) {
    /** One feature a layer of the service found at the point, with its attributes and geometry. */
    data class FeatureQueryResponseResult(
        var layerId: Int,
        var layerName: String,
        var displayFieldName: String,
        var value: String,
        var attributes: Map<String, String>,
        var geometry: ONXGeometry?,
    )
}
