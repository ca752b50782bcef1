package com.galrotra.routing.domain.model

/**
 * A route of the routing service: its id, its legs (each from one requested point to the next)
 * and the options it was built with; for turn-by-turn, its length in meters ([distance]), its
 * driving time in seconds ([duration]), its line ([geometry], [longitude, latitude] pairs) and
 * its [bounds] ([[minLongitude, minLatitude], [maxLongitude, maxLatitude]], by default the box
 * around the legs' waypoints); with its name and owner where it is saved.
 */
data class Route(
    val id: String,
    val legs: List<Leg>,
    val options: RouteOptions,
    val distance: Double = 0.0,
    val duration: Double = 0.0,
    val geometry: List<List<Double>> = emptyList(),
    val bounds: List<List<Double>> = waypointBounds(legs),
    val name: String? = null,
    val userId: String? = null,
)

private fun waypointBounds(legs: List<Leg>): List<List<Double>> {
    val locations = legs.flatMap { leg -> leg.waypoints.map { it.location } }
    if (locations.isEmpty()) return emptyList()
    return listOf(
        listOf(locations.minOf { it[0] }, locations.minOf { it[1] }),
        listOf(locations.maxOf { it[0] }, locations.maxOf { it[1] }),
    )
}
