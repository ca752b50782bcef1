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
) {
    /**
     * The box around the legs' waypoints: [[west, south], [east, north]], each corner as
     * [longitude, latitude].
     */
    val bounds: List<List<Double>>
        get() {
            val locations = legs.flatMap { leg -> leg.waypoints.map { it.location } }
            return listOf(
                listOf(locations.minOf { it[0] }, locations.minOf { it[1] }),
                listOf(locations.maxOf { it[0] }, locations.maxOf { it[1] }),
            )
        }
}
