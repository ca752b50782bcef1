/*
 * Turns in-app navigate-to-point requests into routing sessions, and tears navigation down when
 * the request becomes null. For a user with access, the work is run through the
 * location-permission fragment. It stores the request, ensures the navigation fragment is showing,
 * then logs an analytics event and starts a session on the activity's lifecycle scope. A null
 * request clears the drawn route and stops navigation, unless the current session's source is
 * Android Auto. A non-null request from a user without access is ignored.
 */
package com.galrotra.galrotra.routing.onxnavigation

import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.common.geometry.toPoint
import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationFragment
import com.galrotra.galrotra.utils.locationPermissionFragment
import com.galrotra.routing.ActivityType
import com.galrotra.ui.utils.isLandscapeMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class InternalNavigationPointCollector(
    private val component: OnXNavigationMainComponent
) : FlowCollector<NavigateToPoint?> {
    override suspend fun emit(value: NavigateToPoint?) {
        if (component.requestNavigationUseCase.userHasAccessToONXNavigation && value != null) {
            component.mainActivity.locationPermissionFragment?.doWithLocationPermissions {
                // Stored before the fragment is shown, so the fragment can read the requested
                // point.
                component.navigationRepositoryV2.requestInternalNavigateToPoint(value)
                // Avoids stacking a second navigation fragment when one is already the overlay.
                if (component.mainActivity.overlayFragment !is OnXNavigationFragment) {
                    component.mainActivity.showFragment(
                        OnXNavigationFragment.newInstance()
                    )
                }
                // Launched on the activity's lifecycle scope, so the routing request is tied to
                // the activity's lifecycle rather than to this collector.
                component.mainActivity.lifecycleScope.launch {
                    // The request's own start point wins over the current location. When both are
                    // null, no event is sent and no session starts.
                    val origin = value.startPoint?.toPoint()
                        ?: component.navigationRepositoryV2.currentLocation?.toPoint()
                    origin?.let {
                        component.send.invoke(
                            AnalyticsEvent.NavigationRouteRequested(
                                value.origin.type,
                                false,
                                if (component.mainActivity.isLandscapeMode()) "landscape" else "portrait"
                            )
                        )
                        // Every in-app request is routed as a passenger car with a phone
                        // turn-by-turn source.
                        component.navigationRepositoryV2.initRoutingSession(
                            it.toONXPoint(),
                            value.waypoints,
                            ActivityType.PASSENGER_CAR,
                            TbtSource.PHONE
                        )
                    }
                }
            }
            // Checked after doWithLocationPermissions returns. Only an explicit false (not a null
            // fragment) clears the stored request.
            if (component.mainActivity.locationPermissionFragment?.isLocationPermissionGranted == false) {
                // no location permissions granted, reset the requested point
                component.navigationRepositoryV2.requestInternalNavigateToPoint(null)
            }
        } else if (value == null && component.navigationRepositoryV2.routingSessionV2.value.sessionInfo?.source != TbtSource.ANDROID_AUTO) {
            // An empty list removes any route line from the map before the session is stopped.
            component.mainActivity.mainBinding?.mapView?.navigationPlugin?.updateNavigationRoute(
                listOf()
            )
            // stop navigation
            component.navigationRepositoryV2.stopNavigation()
        }
    }
}
