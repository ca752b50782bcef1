package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.analyticsevents.external.AnalyticsEvent.FavoriteAnalyticsOrigin
import com.galrotra.backcountry.guidebook.Origin

/** The favourite events' origin of a card that a discover list, nearby trails, a spot or a trailhead showed. */
fun FeatureQueryDiscoverOrigin.toFavoriteAnalyticsOrigin(): FavoriteAnalyticsOrigin = when (this) {
    FeatureQueryDiscoverOrigin.DISCOVER -> FavoriteAnalyticsOrigin.DISCOVER
    FeatureQueryDiscoverOrigin.NEARBY_TRAILS -> FavoriteAnalyticsOrigin.NEARBY_TRAILS
    FeatureQueryDiscoverOrigin.SPOT_CARD -> FavoriteAnalyticsOrigin.SPOT_CARD
    FeatureQueryDiscoverOrigin.TRAILHEAD_CARD -> FavoriteAnalyticsOrigin.TRAILHEAD_CARD
}

/** The guidebook's origin of a card that a discover list or a trailhead showed; none for the others. */
fun FeatureQueryDiscoverOrigin.toGuideBookOrigin(): Origin? = when (this) {
    FeatureQueryDiscoverOrigin.DISCOVER -> Origin.DISCOVER
    FeatureQueryDiscoverOrigin.TRAILHEAD_CARD -> Origin.TRAILHEAD
    FeatureQueryDiscoverOrigin.NEARBY_TRAILS, FeatureQueryDiscoverOrigin.SPOT_CARD -> null
}
