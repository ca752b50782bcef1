package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModel

/**
 * What one overview screen of the query card shows: where the map was queried, the features found
 * there with their layer info, what started the query (null for a plain tap on the map) and the
 * rich content place that the tiles gave, if any.
 */
data class OverviewFragmentArgs(
    val featureQueryBasicData: FeatureQueryBasicData?,
    val features: List<FeatureQuery> = emptyList(),
    val vectorLayerInfo: List<LayerInfo>? = null,
    val featureQuerySource: FeatureQuerySource? = null,
    val richContentPlaceModelFromTiles: RichContentPlaceModel? = null,
)
