/*
 * Holds one mutable turn-by-turn session and publishes it through setSession, which keeps
 * navigationActive in step with it. initRoutingSession fetches a route on the supplied scope.
 * startNavigation turns on following. From then on every GPS fix from GpsLocationManager goes
 * through onLocation, then progressOf, which projects it onto the route line. The fix then ends in
 * arrival, a reroute or a progress update. lastFix, sessionJob, rerouting and isNewSession are
 * plain fields shared by the GPS callback and these coroutines. A route must be in the session
 * before fixes produce progress.
 */
package com.galrotra.galrotra.navigation.routing.repositories.v2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.location.GpsLocationManager
import com.galrotra.galrotra.navigation.routing.data.v2.AlternativeRoute
import com.galrotra.galrotra.navigation.routing.data.v2.RouteProgress
import com.galrotra.galrotra.navigation.routing.data.v2.RouteRequest
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingApi
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.data.v2.SessionInfo
import com.galrotra.galrotra.navigation.routing.data.v2.SpeedData
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.routing.onxnavigation.FeedbackSurvey
import com.galrotra.routing.ActivityType
import com.galrotra.routing.domain.model.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * The turn-by-turn engine. A session fetches its route from the routing service; once started it
 * follows the device's GPS fixes along the route's line: the step under way and the meters to its
 * maneuver, the distance and time left, a new route from where the user is when a fix is off the
 * route, and the arrival at its end. It also keeps the navigation requests, the driving mode and
 * the preview's recenter events for the screens.
 */
class NavigationRepositoryV2(
    private val context: Context,
    private val routingApi: RoutingApi,
    private val scope: CoroutineScope,
) {
    /**
     * Written only through setSession.
     */
    private val _routingSessionV2 = MutableStateFlow(RoutingSessionV2())
    val routingSessionV2: StateFlow<RoutingSessionV2> = _routingSessionV2.asStateFlow()

    private val _navigationActive = MutableStateFlow(false)
    val navigationActive: StateFlow<Boolean> = _navigationActive.asStateFlow()

    private val _requestedInternalNavigationPoint = MutableStateFlow<NavigateToPoint?>(null)
    val requestedInternalNavigationPoint: StateFlow<NavigateToPoint?> = _requestedInternalNavigationPoint.asStateFlow()

    private val _requestedExternalNavigationPoint = MutableStateFlow<NavigateToPoint?>(null)
    val requestedExternalNavigationPoint: StateFlow<NavigateToPoint?> = _requestedExternalNavigationPoint.asStateFlow()

    private val _drivingModeState = MutableStateFlow<DrivingModeState?>(null)
    val drivingModeState: StateFlow<DrivingModeState?> = _drivingModeState.asStateFlow()

    /**
     * The single extra slot holds one event for a slow collector. A tryEmit while that slot is
     * full is refused, and with no collector the event is dropped.
     */
    private val _rePreviewEventIsActiveNav = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val rePreviewEventIsActiveNav: SharedFlow<Boolean> = _rePreviewEventIsActiveNav.asSharedFlow()

    /**
     * Reports 0 m/s until the first fix; no speed limit is ever filled in.
     */
    private val _currentSpeedData = MutableStateFlow(SpeedData(0f))
    val currentSpeedData: StateFlow<SpeedData> = _currentSpeedData.asStateFlow()

    /** True while the session's route is a newly fetched one that has not been started. */
    var isNewSession: Boolean = false
        private set

    /**
     * Set by every fix and not cleared by pause or stop, so currentLocation can return an old fix.
     */
    private var lastFix: Location? = null
    /**
     * Holds the latest fetch, whether the first route or a reroute. Starting a new session or
     * stopping cancels it, so a late result can't overwrite the newer state.
     */
    private var sessionJob: Job? = null
    /**
     * True while a reroute fetch is running. onLocation ignores fixes until it clears, so only one
     * reroute runs at a time.
     */
    private var rerouting = false

    /** The last GPS fix, else the device's last known one; null without the location permission. */
    val currentLocation: Location?
        @SuppressLint("MissingPermission")
        get() = lastFix ?: if (hasLocationPermission()) {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } else {
            null
        }

    /**
     * Only the Location callback is used; the point callback does nothing. FIX_INTERVAL_MILLIS and
     * 0 are passed to the manager.
     */
    private val gps = GpsLocationManager(context, FIX_INTERVAL_MILLIS, 0, object : GpsLocationManager.Listener {
        override fun onChanged(point: com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint) = Unit
        override fun onChanged(location: Location) = onLocation(location)
    })

    fun requestInternalNavigateToPoint(point: NavigateToPoint?) {
        _requestedInternalNavigationPoint.value = point
    }

    fun requestExternalNavigateToPoint(point: NavigateToPoint?) {
        _requestedExternalNavigationPoint.value = point
    }

    fun updateDrivingModeState(state: DrivingModeState?) {
        _drivingModeState.value = state
    }

    fun recenterOnPreview(isActiveNav: Boolean) {
        _rePreviewEventIsActiveNav.tryEmit(isActiveNav)
    }

    /**
     * Starts a session from [start] through [waypoints] (the last one its end): the route is fetched
     * and the session shows it as a preview, or its fetch failed.
     */
    fun initRoutingSession(start: ONXPoint, waypoints: List<ONXPoint>, activityType: ActivityType, source: TbtSource) {
        val info = SessionInfo(start, waypoints, activityType, source)
        sessionJob?.cancel()
        isNewSession = false
        rerouting = false
        // Publishes a session with its request but no route and fetchFailed null, which the
        // screens can show as loading.
        setSession(RoutingSessionV2(sessionInfo = info))
        // GPS starts during the preview too, so location and speed update. onLocation ignores
        // progress until navigation is active.
        gps.start()
        sessionJob = scope.launch {
            val route = fetchRoute(start, waypoints, activityType)
            // Left false when the fetch failed.
            isNewSession = route != null
            // Progress is measured from the start point, so the preview shows the whole distance
            // and time.
            setSession(
                RoutingSessionV2(
                    data = route?.let { AlternativeRoute(it) },
                    sessionInfo = info,
                    fetchFailed = route == null,
                    progress = route?.let { progressOf(it, start.latitude, start.longitude) },
                )
            )
        }
    }

    /**
     * A route for the request [point], from the device's location (else the request's start or the
     * session's), replacing the session's; a null request ends navigation.
     */
    fun requestNewRoute(point: NavigateToPoint?) {
        // The request is recorded even when null and even when no start point is found below.
        requestInternalNavigateToPoint(point)
        if (point == null) {
            stopNavigation()
            return
        }
        val session = routingSessionV2.value.sessionInfo
        // The start is the device location, else the request's start, else the old session's. With
        // none of these the method returns, and the current session is kept.
        val start = currentLocation?.let { ONXPoint(it.latitude, it.longitude) } ?: point.startPoint ?: session?.start ?: return
        initRoutingSession(
            start,
            point.waypoints,
            session?.activityType ?: ActivityType.PASSENGER_CAR,
            session?.source ?: TbtSource.PHONE,
        )
    }

    /** A route from [start] through [waypoints], or null when the routing service gives none. */
    suspend fun fetchRoute(start: ONXPoint, waypoints: List<ONXPoint>, activityType: ActivityType): Route? = try {
        // Points go as [longitude, latitude] with the start first. For example, start latitude 45,
        // longitude -110 becomes [-110.0, 45.0].
        routingApi.route(
            RouteRequest((listOf(start) + waypoints).map { listOf(it.longitude, it.latitude) }, activityType.profile)
        )
    } catch (e: Exception) {
        // Cancellation is rethrown so that cancelling sessionJob really stops it. Any other
        // failure gives null, which callers treat as a failed fetch.
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e, "no route from $start through $waypoints")
        null
    }

    /** Starts following the session's route; without the location permission, a SecurityException. */
    fun startNavigation() {
        // Throws before any state changes.
        if (!hasLocationPermission()) throw SecurityException("no location permission to navigate")
        isNewSession = false
        gps.start()
        // Resumes on the current route without fetching again. hasArrived is cleared so that
        // arrival can fire again.
        setSession(routingSessionV2.value.copy(navigationActive = true, hasStarted = true, hasArrived = false))
    }

    /** Stops following the route; the route stays for its preview. */
    fun pauseNavigation() {
        gps.stop()
        setSession(routingSessionV2.value.copy(navigationActive = false))
    }

    /** Ends the session and its route. */
    fun stopNavigation() {
        // Also cancels a reroute in flight. rerouting is cleared so the next session's fixes
        // aren't ignored.
        sessionJob?.cancel()
        gps.stop()
        isNewSession = false
        rerouting = false
        setSession(RoutingSessionV2())
    }

    /** Sends the arrival survey's answers to the routing service; a failed send is logged. */
    suspend fun sendSurveyFeedback(feedback: FeedbackSurvey) {
        try {
            // Keys are snake_case. A send failure is logged, not thrown, but cancellation is
            // rethrown.
            routingApi.feedback(
                mapOf(
                    "viewer_id" to feedback.viewerId,
                    "rating" to feedback.userSubmission.rating,
                    "submission" to feedback.userSubmission.submission,
                    "text_feedback" to feedback.userSubmission.textFeedback,
                )
            )
        } catch (e: Exception) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e, "navigation feedback not sent")
        }
    }

    private fun setSession(session: RoutingSessionV2) {
        _routingSessionV2.value = session
        // The session is written first, so a navigationActive collector can already read the
        // matching session.
        _navigationActive.value = session.navigationActive
    }

    /**
     * Only fine location is checked.
     */
    private fun hasLocationPermission() =
        context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun onLocation(location: Location) {
        // The fix and speed are recorded even with no route or while paused.
        lastFix = location
        _currentSpeedData.value = SpeedData(location.speed)
        val session = routingSessionV2.value
        val route = session.data?.route ?: return
        // Fixes are dropped while paused or during a reroute.
        if (!session.navigationActive || rerouting) return
        val progress = progressOf(route, location.latitude, location.longitude)
        when {
            // Arrival is checked before off-route. A fix 80 m off the line but with under 30 m
            // left along it counts as an arrival.
            progress.distanceRemaining <= ARRIVAL_METERS -> {
                gps.stop()
                setSession(session.copy(navigationActive = false, hasArrived = true, progress = progress))
            }
            progress.offRoute -> reroute(session, progress, location)
            else -> setSession(session.copy(progress = progress))
        }
    }

    /** A new route from [location] through the waypoints still ahead; the session keeps going. */
    private fun reroute(session: RoutingSessionV2, progress: RouteProgress, location: Location) {
        val info = session.sessionInfo ?: return
        val route = session.data?.route ?: return
        // For a 10,000 m line with 4,000 m remaining, 6,000 m have been travelled.
        val travelled = route.length() - progress.distanceRemaining
        // Waypoints are kept when they project farther along than the user, e.g. one at 8,000 m
        // stays and one at 5,000 m is dropped. If none are left, the final waypoint is kept; with
        // no waypoints the request holds only the start.
        val ahead = info.waypoints.filter { along(route, it.latitude, it.longitude) > travelled }
            .ifEmpty { listOfNotNull(info.waypoints.lastOrNull()) }
        val start = ONXPoint(location.latitude, location.longitude)
        // Set before the launch so the fixes that arrive during the fetch are skipped.
        rerouting = true
        setSession(session.copy(progress = progress))
        sessionJob = scope.launch {
            val newRoute = fetchRoute(start, ahead, info.activityType)
            // Cleared before the active check, so a session paused during the fetch can still
            // reroute later.
            rerouting = false
            val current = routingSessionV2.value
            // A pause during the fetch discards the new route.
            if (!current.navigationActive) return@launch
            setSession(
                if (newRoute == null) {
                    // The old route and progress stay, and the next off-route fix tries again.
                    current.copy(fetchFailed = true)
                } else {
                    current.copy(
                        data = AlternativeRoute(newRoute),
                        sessionInfo = info.copy(start = start, waypoints = ahead),
                        fetchFailed = false,
                        progress = progressOf(newRoute, start.latitude, start.longitude),
                    )
                }
            )
        }
    }

    private fun progressOf(route: Route, latitude: Double, longitude: Double): RouteProgress {
        val projection = project(route.geometry, latitude, longitude)
        val total = route.length()
        // With no projection (fewer than two points) travelled is 0 and offRoute false.
        val travelled = projection?.along ?: 0.0
        val remaining = (total - travelled).coerceAtLeast(0.0)
        val steps = route.legs.flatMap { it.steps }
        var stepEnd = 0.0
        // Defaults to the last step. If the loop never breaks, travelled is past the sum of step
        // distances, so distanceToManeuver clamps to 0.
        var index = steps.lastIndex
        for ((i, step) in steps.withIndex()) {
            stepEnd += step.distance
            // With steps of 100, 250 and 400 m and 180 m travelled, stepEnd reaches 350 at index
            // 1. That gives nextStep at index 2 and 170 m to the maneuver.
            if (travelled < stepEnd) {
                index = i
                break
            }
        }
        return RouteProgress(
            step = steps.getOrNull(index),
            nextStep = steps.getOrNull(index + 1),
            distanceToManeuver = (stepEnd - travelled).coerceAtLeast(0.0),
            distanceRemaining = remaining,
            durationRemaining = if (total > 0) route.duration * remaining / total else 0.0,
            offRoute = projection != null && projection.offset > OFF_ROUTE_METERS,
        )
    }

    private fun along(route: Route, latitude: Double, longitude: Double) =
        project(route.geometry, latitude, longitude)?.along ?: 0.0

    /**
     * Sums the geometry's segments. With zero or one point it falls back to the route's reported
     * distance.
     */
    private fun Route.length(): Double = if (geometry.size > 1) {
        // Entries are [longitude, latitude], so a[1] goes in as the latitude.
        geometry.zipWithNext { a, b -> meters(a[1], a[0], b[1], b[0]) }.sum()
    } else {
        distance
    }

    private class Projection(val along: Double, val offset: Double)

    /** The point of [line] nearest to the location: meters along the line and meters off it. */
    private fun project(line: List<List<Double>>, latitude: Double, longitude: Double): Projection? {
        if (line.size < 2) return null
        var best: Projection? = null
        var start = 0.0
        /**
         * start is the meters along the line to the start of the segment being checked.
         */
        for ((a, b) in line.zipWithNext()) {
            // Each segment in a local plane, in meters, with a at its origin.
            val scale = cos(Math.toRadians(a[1])) * METERS_PER_DEGREE
            val bx = (b[0] - a[0]) * scale
            val by = (b[1] - a[1]) * METERS_PER_DEGREE
            val px = (longitude - a[0]) * scale
            val py = (latitude - a[1]) * METERS_PER_DEGREE
            val length = sqrt(bx * bx + by * by)
            // t is the foot's fraction along the segment, clamped so a point beyond either end
            // snaps to that end. A zero-length segment uses a.
            val t = if (length == 0.0) 0.0 else ((px * bx + py * by) / (length * length)).coerceIn(0.0, 1.0)
            val dx = px - t * bx
            val dy = py - t * by
            val offset = sqrt(dx * dx + dy * dy)
            // The strict less-than keeps the earlier segment when two offsets are equal.
            if (best == null || offset < best.offset) best = Projection(start + t * length, offset)
            start += length
        }
        return best
    }

    private fun meters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Uses a flat-earth approximation at the mean latitude. For example, 0.001° of latitude
        // comes to about 111.3 m.
        val dx = (lon2 - lon1) * cos(Math.toRadians((lat1 + lat2) / 2)) * METERS_PER_DEGREE
        val dy = (lat2 - lat1) * METERS_PER_DEGREE
        return sqrt(dx * dx + dy * dy)
    }

    private companion object {
        /**
         * Fix interval 1000 ms, arrival within 30 m, off route beyond 50 m, and 111,320 m per
         * degree of latitude.
         */
        const val FIX_INTERVAL_MILLIS = 1000L
        const val ARRIVAL_METERS = 30.0
        const val OFF_ROUTE_METERS = 50.0
        const val METERS_PER_DEGREE = 111_320.0
    }
}
