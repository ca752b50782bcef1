package com.galrotra.routing.domain.model

/**
 * A route with its description; a route given without one is described by its id, name and owner.
 */
data class RouteDescAndRoute(
    val route: Route,
    val routeDesc: RouteDesc = RouteDesc(id = route.id, name = route.name.orEmpty(), userId = route.userId),
)
