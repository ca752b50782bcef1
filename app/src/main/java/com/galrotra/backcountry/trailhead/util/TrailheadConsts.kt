package com.galrotra.backcountry.trailhead.util

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.supergraph.type.Trailhead

/**
 * Constants for Trailheads.
 */
object TrailheadConsts {
    /**
     * The origin for favorite analytics events related to trailhead cards.
     */
    val routeFavoriteOrigin =
        AnalyticsEvent.FavoriteAnalyticsOrigin.TRAILHEAD_CARD

    /**
     * The GraphQL type name for Trailheads.
     */
    val trailheadTypeName = Trailhead.type.name
}
