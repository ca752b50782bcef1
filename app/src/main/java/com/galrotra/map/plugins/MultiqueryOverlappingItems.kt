package com.galrotra.map.plugins

import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.markups.data.entity.Markup

/**
 * Contains overlapping features and markups
 */
data class MultiqueryOverlappingItems(
    val features: List<FeatureQuery>,
    val markups: List<Markup>,
)
