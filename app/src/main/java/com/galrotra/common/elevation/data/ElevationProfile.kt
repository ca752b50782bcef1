package com.galrotra.common.elevation.data

import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint
import kotlinx.serialization.Serializable

/**
 * The elevations along a route, evenly spread over its [totalDistance]; stored with the route as
 * JSON.
 */
@Serializable
data class ElevationProfile(
    val elevationPoints: List<Float>,
    val totalDistance: Float,
) {
    companion object {
        /**
         * A profile of elevations in meters over a distance in meters, in the given units when they
         * are given. The route's coordinates are not kept; they only pair with the elevations.
         */
        @Suppress("UNUSED_PARAMETER")
        fun createElevationProfile(
            elevationPoints: List<Float>,
            totalDistance: Float,
            coordinateList: List<ONXPoint>? = null,
            distanceUnits: DistanceUnit? = null,
            elevationUnits: DistanceUnit? = null,
            smoothed: Boolean = false,
        ) = ElevationProfile(
            elevationPoints = elevationUnits?.let { units -> elevationPoints.map { (it / units.meters).toFloat() } } ?: elevationPoints,
            totalDistance = distanceUnits?.let { (totalDistance / it.meters).toFloat() } ?: totalDistance,
        )
    }
}
