package com.galrotra.backcountry.common.analytics

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents

/**
 * Sends the analytics events of a backcountry query card, each with the context of the card it
 * belongs to.
 */
interface BackcountryQueryCardAnalyticsManager {
    fun sendEvent(event: BackcountryQueryCardAnalyticsEvents)

    /** The card on top is left; the one under it gives the context of later events. */
    fun onLeaveOverviewScreen()
}
