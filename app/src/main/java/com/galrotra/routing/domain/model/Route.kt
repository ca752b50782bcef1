package com.galrotra.routing.domain.model

/**
 * A route of the routing service: its id, its legs (each from one requested point to the next)
 * and the options it was built with.
 */
data class Route(
    val id: String,
    val legs: List<Leg>,
    val options: RouteOptions,
)
