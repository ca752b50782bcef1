package com.galrotra.galrotra.featurequery.richcontent

import com.galrotra.galrotra.featurequery.richcontent.richcontent.DiscoverPickedFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.SearchResultFeatureQuery
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQuerySource
import com.galrotra.galrotra.featurequery.richcontent.richcontent.richContentId
import com.galrotra.map.featurequery.FeatureQuery

/**
 * The feature of [features] that the source names by its rich content id; with no source (a plain
 * tap) the first feature found.
 */
fun getFeature(featureQuerySource: FeatureQuerySource?, features: List<FeatureQuery>?): FeatureQuery? {
    val richContentId = featureQuerySource.richContentId()
    return if (richContentId == null) {
        features?.firstOrNull()
    } else {
        features?.firstOrNull { it.adventureId == richContentId }
    }
}

/** The identifiers of the content that the source names. */
fun FeatureQuerySource?.getIdentifiers(): List<String>? = when (this) {
    is DiscoverPickedFeatureQuery -> identifiers
    is SearchResultFeatureQuery, null -> null
}

/** The supergraph typename of the content that the source names (BikeRoute, HikeRoute...). */
fun getFeatureTypename(featureQuerySource: FeatureQuerySource?): String? = when (featureQuerySource) {
    is DiscoverPickedFeatureQuery -> featureQuerySource.featureTypename
    is SearchResultFeatureQuery, null -> null
}
