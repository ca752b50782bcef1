package com.galrotra.routing.domain.model

/** One leg of a [Route]: the waypoints it passes, in order. */
data class Leg(
    val waypoints: List<Waypoint>,
)
