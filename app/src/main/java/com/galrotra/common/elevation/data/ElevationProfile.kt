package com.galrotra.common.elevation.data

import com.galrotra.common.data.markups.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.common.units.DistanceUnit as CommonDistanceUnit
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
    /** The profile's length, its [totalDistance] in meters. */
    val distance: Distance?
        get() = Distance(totalDistance, CommonDistanceUnit.METER)

    /** The sum of the rises between successive elevations. */
    val elevationGain: Double?
        get() = elevationPoints.zipWithNext { a, b -> (b - a).toDouble() }.filter { it > 0 }.sum()

    /** The sum of the drops between successive elevations, as a positive number. */
    val elevationLoss: Double?
        get() = elevationPoints.zipWithNext { a, b -> (a - b).toDouble() }.filter { it > 0 }.sum()

    companion object {
        /**
         * A profile of elevations in meters over a distance in meters. The units are not applied:
         * the profile's readers take it in meters. The route's coordinates are not kept; they only
         * pair with the elevations.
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
            elevationPoints = elevationPoints,
            totalDistance = totalDistance,
        )
    }
}
