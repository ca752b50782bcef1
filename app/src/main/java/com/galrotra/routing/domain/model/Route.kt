package com.galrotra.routing.domain.model

/**
 * A route of the routing service: its id, its legs (each from one requested point to the next)
 * and the options it was built with; for turn-by-turn, its length in meters ([distance]), its
 * driving time in seconds ([duration]), its line ([geometry], [longitude, latitude] pairs) and
 * its [bounds] ([[minLongitude, minLatitude], [maxLongitude, maxLatitude]]).
 */
data class Route(
    val id: String,
    val legs: List<Leg>,
    val options: RouteOptions,
    val distance: Double = 0.0,
    val duration: Double = 0.0,
    val geometry: List<List<Double>> = emptyList(),
    val bounds: List<List<Double>> = emptyList(),
)
