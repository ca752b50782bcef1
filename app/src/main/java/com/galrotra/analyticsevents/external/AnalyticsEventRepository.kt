package com.galrotra.analyticsevents.external

import kotlinx.coroutines.flow.Flow

/**
 * The analytics events the app sends, as they are sent.
 */
interface AnalyticsEventRepository {
    val eventFlow: Flow<AnalyticsEvent?>

    fun onEventSent(event: AnalyticsEvent)
}
