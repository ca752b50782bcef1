/*
 * Sends the navigation screen's analytics events, each tagged with the orientation at the moment
 * of sending; every event except the directions one also passes false first.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils

import android.content.Context
import android.content.res.Configuration
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase

/** The phone's navigation events, each with the screen's orientation. */
class NavigationAnalytics(
    private val context: Context,
    private val send: SendAnalyticsEventUseCase,
) {
    /**
     * A getter, so each event reads the current configuration; anything but landscape, undefined
     * included, reports portrait.
     */
    private val orientation: String
        get() = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"

    fun routingStarted() = send(AnalyticsEvent.NavigationRouteStarted(false, orientation))

    /**
     * Sends the same event as navigationRouteEnded, passing hasArrived through.
     */
    fun routingEnded(hasArrived: Boolean) = navigationRouteEnded(hasArrived)

    fun navigationRouteEnded(hasArrived: Boolean) =
        send(AnalyticsEvent.NavigationRouteEnded(false, orientation, hasArrived))

    fun routeDirections() = send(AnalyticsEvent.NavigationRouteDirections(orientation))

    fun voiceNavigationEnabled() = send(AnalyticsEvent.VoiceNavigationEnabled(false, orientation))

    fun voiceNavigationDisabled() = send(AnalyticsEvent.VoiceNavigationDisabled(false, orientation))
}
