package com.galrotra.routing.domain.model

/** One leg of a [Route]: the waypoints it passes, in order, and its turn-by-turn [steps]. */
data class Leg(
    val waypoints: List<Waypoint>,
    val steps: List<Step> = emptyList(),
)
