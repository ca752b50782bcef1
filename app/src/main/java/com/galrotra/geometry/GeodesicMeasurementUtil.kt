package com.galrotra.geometry

import com.galrotra.geometry.utils.toDegrees
import com.galrotra.geometry.utils.toRadians
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Collection of functions useful for making geodesic measurements.
 */
internal object GeodesicMeasurementUtil {

    /**
     * Find the distance, in KM, between two ONXPoints.
     * Uses the haversine formula for geodesic distance, with a mean earth radius of
     * 6371 km as the spherical earth model.
     */
    fun getDistanceBetweenInKM(start: ONXPoint, end: ONXPoint): Double {
        val lat1 = start.latitude.toRadians()
        val lat2 = end.latitude.toRadians()
        val deltaLatitude = (end.latitude - start.latitude).toRadians()
        val deltaLongitude = (end.longitude - start.longitude).toRadians()
        // This is the haversine of the central angle between the points.
        val a = sin(deltaLatitude / 2).pow(2) +
                sin(deltaLongitude / 2).pow(2) * cos(lat1) * cos(lat2)
        // This is the central angle in radians; for points one degree of latitude apart it is
        // about 0.01745.
        val c = 2 * asin(sqrt(a))
        return 6371 * c
    }

    /**
     * Given a ONXPoint, a distance (in KM), and a bearing (in degrees),
     * return a ONXPoint offset from the passed-in ONXPoint by the given
     * distance and bearing.
     */
    fun getONXPointMovedByDistanceKM(
        point: ONXPoint,
        distanceInKM: Double,
        bearing: Double
    ): ONXPoint {
        val bearingRadian = bearing.toRadians()
        val latRad = point.latitude.toRadians()
        val lonRad = point.longitude.toRadians()
        // Angular distance, using a mean earth radius of 6371 km
        val d = distanceInKM / 6371
        val newLat =
            asin(sin(latRad) * cos(d) + cos(latRad) * sin(d) * cos(bearingRadian))
        // This is the change in longitude, and it is zero for a bearing of 0 (due north).
        val h = atan2(sin(bearingRadian) * sin(d) * cos(latRad), cos(d) - sin(latRad) * sin(newLat))
        // The longitude is not wrapped, so a point near 180° moved east can come back above 180°.
        val newLong = lonRad + h
        return ONXPoint(newLat.toDegrees(), newLong.toDegrees())
    }
}
