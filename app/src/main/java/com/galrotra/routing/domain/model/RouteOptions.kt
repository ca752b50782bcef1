package com.galrotra.routing.domain.model

/** The options a [Route] was built with; [freeUnsnappedWaypoints] lets waypoints stay off the ways. */
data class RouteOptions(
    val freeUnsnappedWaypoints: Boolean?,
)
