package com.galrotra.routing.network.dto

/**
 * A request to the routing service to save a route for [userId]: its name and colour, the points it
 * passes ([longitude, latitude] with the radius each was snapped within) and its options.
 */
data class RouteRequest(
    val userId: String,
    val name: String,
    val color: String?,
    val waypoints: List<RouteRequestWaypoint>,
    val freeUnsnappedWaypoints: Boolean?,
)

/** One point of a [RouteRequest]: [location] as [longitude, latitude], snapped within [snapRadius]. */
data class RouteRequestWaypoint(
    val location: List<Double>,
    val snapRadius: Double,
)
