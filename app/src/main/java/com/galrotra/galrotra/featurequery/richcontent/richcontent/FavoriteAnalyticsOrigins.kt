package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.analyticsevents.external.AnalyticsEvent.FavoriteAnalyticsOrigin

/** The favourite events' origin of a card that a discover list, nearby trails, a spot or a trailhead showed. */
fun FeatureQueryDiscoverOrigin.toFavoriteAnalyticsOrigin(): FavoriteAnalyticsOrigin = when (this) {
    FeatureQueryDiscoverOrigin.DISCOVER -> FavoriteAnalyticsOrigin.DISCOVER
    FeatureQueryDiscoverOrigin.NEARBY_TRAILS -> FavoriteAnalyticsOrigin.NEARBY_TRAILS
    FeatureQueryDiscoverOrigin.SPOT_CARD -> FavoriteAnalyticsOrigin.SPOT_CARD
    FeatureQueryDiscoverOrigin.TRAILHEAD_CARD -> FavoriteAnalyticsOrigin.TRAILHEAD_CARD
}
