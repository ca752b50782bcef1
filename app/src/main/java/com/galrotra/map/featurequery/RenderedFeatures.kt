/*
 * Holds one query result: layer info, an optional place model and feature queries, each defaulting
 * to empty or null.
 */
package com.galrotra.map.featurequery

import com.galrotra.map.layers.QueryableLayerInfo
import com.galrotra.supergraph.fragment.RichContentPlaceModel

data class RenderedFeatures(
    val layerInfoList: List<QueryableLayerInfo> = emptyList(),
    val richContentPlaceModel: RichContentPlaceModel? = null,
    val firstFeature: List<FeatureQuery> = emptyList(),
)
