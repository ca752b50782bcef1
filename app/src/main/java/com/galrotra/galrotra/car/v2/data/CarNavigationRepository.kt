package com.galrotra.galrotra.car.v2.data

import android.location.Location
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.map.NavigateToPoint
import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.StateFlow

/**
 * The car's turn-by-turn navigation: the routing session, whether it runs, where it goes.
 */
interface CarNavigationRepository {
    val routingSession: StateFlow<RoutingSessionV2>
    val navigationActive: StateFlow<Boolean>
    val autoDriveEnabled: StateFlow<Boolean>
    val requestedInternalNavigationPoint: StateFlow<NavigateToPoint?>

    /** The destination's id as the phone named it, and its name. */
    val destinationLocation: String?
    val destinationName: String

    fun getNavigationActive(): Boolean

    fun setNavigationActive(active: Boolean, friendlyIdUpdated: Boolean = false, isInCarMode: Boolean = false)

    /** Routes from the current location to [end] and starts navigating; fails with no location or no route. */
    suspend fun startNavigationTo(end: Point): Result<Unit>

    fun getCurrentLocation(): Location?

    suspend fun addWaypointAtCurrentLocation(context: ONXCarContext)
}
