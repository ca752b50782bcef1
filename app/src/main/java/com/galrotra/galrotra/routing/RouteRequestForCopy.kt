package com.galrotra.galrotra.routing

import com.galrotra.routing.domain.model.RouteDescAndRoute
import com.galrotra.routing.network.dto.RouteRequest
import com.galrotra.routing.network.dto.RouteRequestWaypoint

/**
 * The request that saves a copy of this route for [userId]: the same name, colour, points and
 * options. A point where one leg ends and the next begins is taken once.
 */
fun RouteDescAndRoute.toRouteRequestForCopy(userId: String): RouteRequest {
    val all = route.legs.flatMap { it.waypoints }
    val points = all.filterIndexed { index, point -> index == 0 || point.location != all[index - 1].location }
    return RouteRequest(
        userId = userId,
        name = routeDesc.name.ifEmpty { route.name.orEmpty() },
        color = routeDesc.color,
        waypoints = points.map { RouteRequestWaypoint(it.location, it.snapRadius) },
        freeUnsnappedWaypoints = route.options.freeUnsnappedWaypoints,
    )
}
