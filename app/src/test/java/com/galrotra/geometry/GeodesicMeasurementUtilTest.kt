/*
 * Checks distance and destination point against haversine on a sphere of 6371 km: one degree of
 * latitude is 6371 × π/180 ≈ 111.19 km.
 */
package com.galrotra.geometry

import org.junit.Assert.assertEquals
import org.junit.Test

class GeodesicMeasurementUtilTest {

    @Test
    fun distanceAndMoveAreHaversineOnTheMeanEarth() {
        val start = ONXPoint(45.0, -110.0)
        val oneDegreeNorth = ONXPoint(46.0, -110.0)
        assertEquals(111.19, GeodesicMeasurementUtil.getDistanceBetweenInKM(start, oneDegreeNorth), 0.01)

        // Moving 10 km east (bearing 90) from latitude 45 changes longitude by 10 / (6371 × cos
        // 45°) radians ≈ 0.127°, so −110 becomes about −109.873.
        val east = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(start, 10.0, 90.0)
        assertEquals(10.0, GeodesicMeasurementUtil.getDistanceBetweenInKM(start, east), 1e-6)
        assertEquals(45.0, east.latitude, 0.01)
        assertEquals(-109.873, east.longitude, 0.001)

        // Bearing 0 moves due north and leaves the longitude unchanged.
        val north = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(start, 111.19, 0.0)
        assertEquals(46.0, north.latitude, 0.001)
        assertEquals(-110.0, north.longitude, 1e-9)
    }
}
