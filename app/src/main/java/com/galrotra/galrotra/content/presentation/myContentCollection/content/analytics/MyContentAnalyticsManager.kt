/*
 * Forwards My Content's analytics events to the shared send use case, adding nothing of its own.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import javax.inject.Inject

/** Sends My Content's analytics events. */
class MyContentAnalyticsManager @Inject constructor(private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase) {
    /**
     * Returns whatever the use case returns.
     */
    fun send(event: AnalyticsEvent) = sendAnalyticsEventUseCase(event)
}
