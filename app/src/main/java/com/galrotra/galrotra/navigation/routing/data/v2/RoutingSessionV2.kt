package com.galrotra.galrotra.navigation.routing.data.v2

import com.galrotra.geometry.ONXPoint
import com.galrotra.routing.ActivityType
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.Step

/**
 * One turn-by-turn session: the route it follows ([data]; none before it is fetched or after it
 * ends), what it was asked for ([sessionInfo]), whether it is under way, has started or has
 * arrived, whether its fetch failed (null before any fetch), and the progress along the route.
 */
data class RoutingSessionV2(
    val data: AlternativeRoute? = null,
    val sessionInfo: SessionInfo? = null,
    val navigationActive: Boolean = false,
    val hasStarted: Boolean = false,
    val hasArrived: Boolean = false,
    val fetchFailed: Boolean? = null,
    val progress: RouteProgress? = null,
) {
    /** The driving time left: the progress's, else the whole route's; null with no route. */
    val timeRemainingInSeconds: Int?
        get() = (progress?.durationRemaining ?: data?.route?.duration)?.toInt()
}

/** The route a session follows. */
data class AlternativeRoute(val route: Route)

/** What a session was asked for: from [start] through [waypoints], by [activityType], from [source]. */
data class SessionInfo(
    val start: ONXPoint,
    val waypoints: List<ONXPoint>,
    val activityType: ActivityType,
    val source: TbtSource,
)

/**
 * Where the user is on the route: the step under way ([step], [nextStep] after it), the meters to
 * its end ([distanceToManeuver]), the meters and seconds left, and whether the last fix was off
 * the route.
 */
data class RouteProgress(
    val step: Step?,
    val nextStep: Step?,
    val distanceToManeuver: Double,
    val distanceRemaining: Double,
    val durationRemaining: Double,
    val offRoute: Boolean,
)

/** The device's speed in meters per second, and the road's limit where known. */
data class SpeedData(val speedMetersPerSecond: Float, val speedLimitMetersPerSecond: Float? = null)
