/*
 * Keeps the navigation screen's state as one immutable value; each with-method returns a copy that
 * changes only the fields its input feeds: the requested point, the routing session, a refreshed
 * duration, the speed, or the start of active navigation. Both the point and the session set
 * isLoading, so the later call decides it.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview

import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.data.v2.SpeedData
import com.galrotra.galrotra.split.SplitSDKProvider

/**
 * What the navigation screen shows: the stops, the route's distance and time left (loading while
 * the route is fetched, or its fetch failed), the speed, arrival, and the state of its panels,
 * camera buttons and arrival survey.
 */
data class NavigationPreviewState(
    val destinations: List<NavigationDestinationDisplayValues> = emptyList(),
    val routeDistanceMeters: Double? = null,
    val routeRemainingSeconds: Int? = null,
    val isLoading: Boolean = false,
    val fetchFailed: Boolean = false,
    val hasArrived: Boolean = false,
    val currentSpeed: SpeedData? = null,
    val navigationActive: Boolean = false,
    val isExpanded: Boolean = false,
    val showingDirections: Boolean = false,
    val recenterOnMap: Boolean = false,
    val showRecenterButton: Boolean = false,
    val voiceNavigationEnabled: Boolean = false,
    val showSurveyOptions: Boolean = false,
    val nextPage: Boolean = false,
    val shouldClose: Boolean = false,
    val showTextFeedback: Boolean = false,
    val removeStopRequested: NavigationDestinationDisplayValues? = null,
    val exitRouteRequested: Boolean = false,
    val drivingModeState: DrivingModeState = DrivingModeState.NONE,
) {
    /**
     * A null point clears the stops and is not loading. A point is loading only while no route
     * distance is known, so a point set after a 1200.0 m route has arrived keeps isLoading false.
     */
    fun withRequestedNavigationPoint(point: NavigateToPoint?) = copy(
        destinations = point?.destinationsOrdered()?.map {
            NavigationDestinationDisplayValues(it.destinationOrder, it.name, it.point)
        }.orEmpty(),
        isLoading = point != null && routeDistanceMeters == null,
    )

    /**
     * Loading means the session has started but has neither route data nor a fetch outcome; a null
     * fetchFailed counts as not failed. The distance prefers progress's remaining metres over the
     * whole route's distance.
     */
    @Suppress("UNUSED_PARAMETER")
    fun withRoutingSession(session: RoutingSessionV2, splitSDKProvider: SplitSDKProvider) = copy(
        isLoading = session.sessionInfo != null && session.data == null && session.fetchFailed == null,
        fetchFailed = session.fetchFailed == true,
        routeDistanceMeters = session.progress?.distanceRemaining ?: session.data?.route?.distance,
        routeRemainingSeconds = session.timeRemainingInSeconds,
        hasArrived = session.hasArrived,
    )

    fun withRefreshedRouteDuration(routeRemainingSeconds: Int?) = copy(routeRemainingSeconds = routeRemainingSeconds)

    fun withCurrentSpeed(speedData: SpeedData) = copy(currentSpeed = speedData)

    /**
     * Starting active navigation collapses the panel, closes the directions, asks the map to
     * recenter and makes the camera follow top-down.
     */
    fun withStartActiveNavigating() = copy(
        navigationActive = true,
        isExpanded = false,
        showingDirections = false,
        recenterOnMap = true,
        drivingModeState = DrivingModeState.FOLLOW_TOP_DOWN,
    )

    companion object {
        fun blankState() = NavigationPreviewState()
    }
}
