package com.galrotra.routing.domain.model

/**
 * A route with its description; the build's callers read only the [route].
 */
data class RouteDescAndRoute(
    val route: Route,
)
