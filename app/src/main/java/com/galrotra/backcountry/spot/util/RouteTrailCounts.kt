package com.galrotra.backcountry.spot.util

/**
 * How many routes a trailhead has in all, how many of them are recommended routes and how many
 * are plain trails.
 */
data class RouteTrailCounts(
    val totalCount: Int,
    val routeCount: Int,
    val trailCount: Int,
)
