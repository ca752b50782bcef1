/*
 * Implements the car's navigation repository on NavigationRepositoryV2. Its state flows pass
 * straight through from that repository, and the destination getters read the first point of the
 * requested navigation. startNavigationTo initializes a routing session, waits for the route fetch
 * to settle, and only then turns navigation on. setNavigationActive is the single place that
 * starts or stops navigation and sends the start analytics event.
 */
package com.galrotra.galrotra.car.v2.data

import android.location.Location
import androidx.car.app.CarToast
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.di.AutoDriveLocationManagerFactory
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.NavigateToPoint
import com.galrotra.routing.ActivityType
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * The car's navigation on the app's turn-by-turn engine ([NavigationRepositoryV2]). It is built
 * while [context] is still being constructed, so it reads the context only when called.
 */
class CarNavigationRepositoryImpl(
    private val context: ONXCarContext,
    private val autoDriveLocationManagerFactory: AutoDriveLocationManagerFactory,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
) : CarNavigationRepository {

    override val routingSession: StateFlow<RoutingSessionV2> = navigationRepositoryV2.routingSessionV2

    override val navigationActive: StateFlow<Boolean> = navigationRepositoryV2.navigationActive

    /** No file of the car turns auto drive (the simulated drive along the route) on. */
    override val autoDriveEnabled: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    override val requestedInternalNavigationPoint: StateFlow<NavigateToPoint?> =
        navigationRepositoryV2.requestedInternalNavigationPoint

    /**
     * Formats the first destination point as "latitude,longitude"; for example, 45.5 and -122.6
     * give "45.5,-122.6". It is null when no point is requested or the list of points is empty.
     */
    override val destinationLocation: String?
        get() = requestedInternalNavigationPoint.value?.destinationPoints?.firstOrNull()?.point
            ?.let { "${it.latitude},${it.longitude}" }

    /**
     * This is empty rather than null when there is no requested point or the point has no name.
     */
    override val destinationName: String
        get() = requestedInternalNavigationPoint.value?.destinationPoints?.firstOrNull()?.name.orEmpty()

    override fun getNavigationActive(): Boolean = navigationActive.value

    /**
     * Starts or ends navigation; ending it with [friendlyIdUpdated] also drops the requested
     * destination.
     */
    override fun setNavigationActive(active: Boolean, friendlyIdUpdated: Boolean, isInCarMode: Boolean) {
        // Starting sends a NavigationRouteStarted event whose inDash is isInCarMode and whose
        // orientation is always "landscape"; stopping sends no event.
        if (active) {
            navigationRepositoryV2.startNavigation()
            sendAnalyticsEventUseCase(AnalyticsEvent.NavigationRouteStarted(inDash = isInCarMode, orientation = ORIENTATION))
        } else {
            navigationRepositoryV2.stopNavigation()
            // friendlyIdUpdated matters only when stopping: it clears the requested point, so
            // destinationLocation becomes null and destinationName becomes empty.
            if (friendlyIdUpdated) navigationRepositoryV2.requestInternalNavigateToPoint(null)
        }
    }

    override suspend fun startNavigationTo(end: Point): Result<Unit> {
        // Without a known location there is no start point, so this fails before any route is
        // requested.
        val start = getCurrentLocation() ?: return Result.failure(IllegalStateException("no current location"))
        navigationRepositoryV2.initRoutingSession(
            ONXPoint(start.latitude, start.longitude),
            listOf(ONXPoint(end.latitude(), end.longitude())),
            ActivityType.PASSENGER_CAR,
            TbtSource.ANDROID_AUTO,
        )
        // Suspends until the session reports a fetch result: a null fetchFailed is treated as
        // still fetching, true as failed, and false as a route found.
        val session = routingSession.first { it.fetchFailed != null }
        if (session.fetchFailed == true) return Result.failure(IllegalStateException("no route to $end"))
        // isInCarMode = true makes the analytics event record this start as in-dash.
        setNavigationActive(true, isInCarMode = true)
        return Result.success(Unit)
    }

    override fun getCurrentLocation(): Location? = navigationRepositoryV2.currentLocation

    override suspend fun addWaypointAtCurrentLocation(context: ONXCarContext) {
        // Runs the use case from the passed context's dependency manager, and its Boolean result
        // picks the dropped or not-dropped toast.
        val dropped = context.dependencyManager.dropWaypointAtCurrentLocationUseCase()
        CarToast.makeText(
            context.carContext,
            if (dropped) R.string.v2_car_waypoint_dropped else R.string.v2_car_waypoint_not_dropped,
            CarToast.LENGTH_SHORT,
        ).show()
    }

    private companion object {
        const val ORIENTATION = "landscape"
    }
}
