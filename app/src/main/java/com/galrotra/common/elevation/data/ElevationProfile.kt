package com.galrotra.common.elevation.data

import kotlinx.serialization.Serializable

/**
 * The elevations along a route, evenly spread over its [totalDistance]; stored with the route as
 * JSON.
 */
@Serializable
data class ElevationProfile(
    val elevationPoints: List<Float>,
    val totalDistance: Float,
)
