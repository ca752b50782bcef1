package com.galrotra.routing.domain.model

/**
 * A route with its description; a route given alone is described under its own id.
 */
data class RouteDescAndRoute(
    val route: Route,
    val routeDesc: RouteDesc = RouteDesc(route.id),
)
