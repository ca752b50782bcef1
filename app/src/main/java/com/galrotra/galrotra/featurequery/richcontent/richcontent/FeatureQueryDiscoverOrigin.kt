package com.galrotra.galrotra.featurequery.richcontent.richcontent

/**
 * Where a discover card or list that opened a feature query sits.
 */
enum class FeatureQueryDiscoverOrigin {
    DISCOVER,
    NEARBY_TRAILS,
    SPOT_CARD,
    TRAILHEAD_CARD,
}
