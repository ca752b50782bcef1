/*
 * Forwards the route builder's analytics events to the shared send use case unchanged. Each
 * method's parameter type limits it to one event kind, so a caller can't pass a save event to
 * discard.
 */
package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuildDiscard
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuilderInitiated
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteBuilderSaved
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteEditDiscard
import com.galrotra.analyticsevents.external.AnalyticsEvent.RouteEditInit
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase

/** Sends the route builder's events through the app's analytics. */
class SendRouteBuilderMarketingUseCase(private val send: SendAnalyticsEventUseCase) {
    fun initiated(event: RouteBuilderInitiated) = send(event)
    fun editInit(event: RouteEditInit) = send(event)
    fun saved(event: RouteBuilderSaved) = send(event)
    fun discard(event: RouteBuildDiscard) = send(event)
    /**
     * This method takes RouteEditDiscard, a separate type from discard's RouteBuildDiscard.
     */
    fun editDiscard(event: RouteEditDiscard) = send(event)
}
