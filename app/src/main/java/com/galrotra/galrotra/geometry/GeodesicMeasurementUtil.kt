package com.galrotra.galrotra.geometry

import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.utils.toDegrees
import com.galrotra.common.utils.toRadians
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeodesicMeasurementUtil {

    // Mean Earth radius in kilometers
    private const val EARTH_RADIUS = 6371.0

    /**
     * Calculates the distance between two points in kilometers.
     *
     *  This method uses the Haversine Formula to calculate the great circle distance between two
     *  points on the globe.
     *
     *  @param start: The starting `ONXPoint` value.
     *  @param end: The ending `ONXPoint` value.
     */
    fun getDistanceBetweenInKM(start: ONXPoint, end: ONXPoint): Double {
        // Haversine: a = sin²(Δlat/2) + cos(lat1)·cos(lat2)·sin²(Δlon/2), and distance =
        // 2·R·asin(√a). For example, (0,0) to (1,0) gives 6371·π/180 ≈ 111.19 km.
        val startLatRad = start.latitude.toRadians()
        val endLatRad = end.latitude.toRadians()

        val deltaLatRad = (end.latitude - start.latitude).toRadians()
        val deltalonRad = (end.longitude - start.longitude).toRadians()

        return EARTH_RADIUS * 2 * asin(
            sqrt(
                sin(deltaLatRad / 2).pow(2.0) + sin(deltalonRad / 2).pow(
                    2.0,
                ) * cos(startLatRad) * cos(endLatRad),
            ),
        )
    }

    /**
     * Calculates a new ONX Point by moving the starting `ONXPoint` a specific number of kilometers
     * on a defined bearing.
     *
     * @param point: The starting `ONXPoint` value.
     * @param distanceKM: The distance in kilometers that the point should be moved.
     * @param bearing: The directionality by which the new point should be calculated.
     */
    fun getONXPointMovedByDistanceKM(point: ONXPoint, distanceKM: Double, bearing: Double): ONXPoint {
        val pointLatRad = point.latitude.toRadians()
        val pointLonRad = point.longitude.toRadians()
        // Bearing is taken in degrees. 0 moves north and 90 moves east, so (0,0) moved 111.19 km
        // at bearing 0 lands near (1,0).
        val bearingRad = bearing.toRadians()

        // Converts to an angular distance in radians. For example, 111.19 km / 6371 ≈ 0.01745 rad,
        // about 1°.
        val radDist = distanceKM / EARTH_RADIUS

        val latitude = asin(sin(pointLatRad) * cos(radDist) + cos(pointLatRad) * sin(radDist) * cos(bearingRad))
        val longitude = pointLonRad + atan2(
            sin(bearingRad) * sin(radDist) * cos(pointLatRad),
            cos(radDist) - sin(pointLatRad) * sin(latitude),
        )

        // The result longitude is not wrapped back into ±180°.
        return ONXPoint(latitude.toDegrees(), longitude.toDegrees())
    }
}
