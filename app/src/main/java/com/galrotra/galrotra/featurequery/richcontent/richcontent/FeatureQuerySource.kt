package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.galrotra.search.SearchItem.SearchResultItem
import com.galrotra.geometry.ONXPoint

/**
 * What started a feature query other than a plain tap on the map, and the point it queries.
 */
sealed class FeatureQuerySource {
    abstract val onxPoint: ONXPoint
}

/**
 * A trail picked from discover, nearby trails, a spot or a trailhead card, queried at [onxPoint]
 * once the map has zoomed to it.
 */
data class DiscoverPickedFeatureQuery(
    override val onxPoint: ONXPoint,
    val identifiers: List<String>?,
    val richPlaceId: String?,
    val featureTypename: String?,
    val basicTrailId: String? = null,
    val previousFeatureName: String? = null,
    val isFromMultiQueryOrSpots: Boolean = false,
    val origin: FeatureQueryDiscoverOrigin = FeatureQueryDiscoverOrigin.DISCOVER,
) : FeatureQuerySource()

/**
 * A search result picked on the map's search results layer, queried at the tapped [onxPoint].
 */
data class SearchResultFeatureQuery(
    val searchResult: SearchResultItem,
    override val onxPoint: ONXPoint,
) : FeatureQuerySource()

/** The rich content id of the place the source names, if any. */
fun FeatureQuerySource?.richContentId(): String? = when (this) {
    is DiscoverPickedFeatureQuery -> richPlaceId
    is SearchResultFeatureQuery, null -> null
}

/** The name analytics give the query's origin. */
fun FeatureQuerySource.toMarketingOriginName(): String = when (this) {
    is DiscoverPickedFeatureQuery -> origin.name.lowercase()
    is SearchResultFeatureQuery -> "search"
}
