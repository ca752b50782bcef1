package com.galrotra.routing.domain.model

/**
 * A route of the routing service: its id, its legs (each from one requested point to the next)
 * and the options it was built with, with its name and owner where it is saved.
 */
data class Route(
    val id: String,
    val legs: List<Leg>,
    val options: RouteOptions,
    val name: String? = null,
    val userId: String? = null,
)
