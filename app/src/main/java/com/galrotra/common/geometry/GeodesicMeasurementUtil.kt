/*
 * Spherical-Earth helpers on ONXPoint: the haversine distance between two points, and the point
 * reached from a start along a bearing. Both use a 6371 km mean radius.
 */
package com.galrotra.common.geometry

import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.utils.toDegrees
import com.galrotra.common.utils.toRadians
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeodesicMeasurementUtil {
    private const val EARTH_RADIUS_KM = 6371 // Earth mean radius in km

    /**
     * Get great circle distance in km...
     * Formule:	d = 2 * asin(sqrt((sin((lat1-lat2)/2))^2 + cos(lat1)*cos(lat2)*(sin((long1-long2)/2))^2))
     */
    fun getDistanceBetweenInKM(start: ONXPoint, end: ONXPoint): Double {
        val lat1 = start.latitude.toRadians()
        val lat2 = end.latitude.toRadians()
        // Deltas are taken end minus start, but the squared sines make their sign irrelevant.
        val deltaLat = (end.latitude - start.latitude).toRadians()
        val deltaLong = (end.longitude - start.longitude).toRadians()

        // For two points one degree of latitude apart on a meridian, deltaLat is about 0.01745 rad
        // and the root term about 0.00873, giving roughly 111.2 km.
        return 2 * EARTH_RADIUS_KM * asin(sqrt((sin(deltaLat / 2)).pow(2) + (sin(deltaLong / 2)).pow(2) * cos(lat1) * cos(lat2)))
    }

    /**
     * Find the point that is located [distanceInKM] along [bearing] from a geodesic point.
     */
    fun getONXPointMovedByDistanceKM(
        point: ONXPoint,
        distanceInKM: Double,
        bearing: Double,
    ): ONXPoint {
        val pointLatRadians = point.latitude.toRadians()
        val pointLngRadians = point.longitude.toRadians()
        val bearingRadians = bearing.toRadians()
        // Angular distance in radians. The bearing is in degrees clockwise from north, so 0 raises
        // latitude and 90 moves east.
        val mutallyExclusiveAngle = distanceInKM / EARTH_RADIUS_KM

        val nextLatitude = asin(sin(pointLatRadians) * cos(mutallyExclusiveAngle) + cos(pointLatRadians) * sin(mutallyExclusiveAngle) * cos(bearingRadians))

        val nextLongitude = pointLngRadians + atan2(
            sin(bearingRadians) * sin(mutallyExclusiveAngle) * cos(pointLatRadians),
            cos(mutallyExclusiveAngle) - sin(pointLatRadians) * sin(nextLatitude)
        )

        return ONXPoint(nextLatitude.toDegrees(), nextLongitude.toDegrees())
    }
}
