package com.galrotra.analyticsevents.external

/**
 * Sends one analytics event.
 */
interface SendAnalyticsEventUseCase {
    operator fun invoke(event: AnalyticsEvent)
}
