/*
 * Exercises GeometryEngineUtil and the ONXGeometry types on small hand-built shapes: bounding
 * boxes, centres and point-in-polygon checks, the choice of the largest polygon that overlaps a
 * target, envelopes sized in miles around a point, envelope centres that straddle longitude 180,
 * and the guard on an empty candidate list. Points are built latitude first and longitude second
 * throughout.
 */
package com.galrotra.common.geometry

import com.galrotra.common.geometry.ONXGeometry.AdjustedEnvelope
import com.galrotra.common.geometry.ONXGeometry.ONXEnvelope
import com.galrotra.common.geometry.ONXGeometry.ONXLineString
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class GeometryEngineUtilTest {

    /**
     * Builds a closed square ring of five points from its south-west corner, the last point
     * repeating the first.
     */
    private fun square(south: Double, west: Double, size: Double) = ONXPolygon(
        listOf(
            ONXPoint(south, west), ONXPoint(south, west + size), ONXPoint(south + size, west + size),
            ONXPoint(south + size, west), ONXPoint(south, west)
        )
    )

    @Test
    fun boxesCentresAndContainment() {
        val polygon = square(0.0, 0.0, 2.0)
        // For the 2 by 2 square at the origin the box runs from (0,0) to (2,2) and the centre of
        // mass is (1,1); the point (3,1) lies beyond its edge and is outside.
        assertEquals(ONXEnvelope(ONXPoint(0.0, 0.0), ONXPoint(2.0, 2.0)), GeometryEngineUtil.getBoundingBox(polygon))
        assertEquals(ONXPoint(1.0, 1.0), GeometryEngineUtil.getCenterOfMass(polygon))
        assertTrue(GeometryEngineUtil.isONXPointOnONXPolygonSurface(ONXPoint(1.0, 1.0), polygon))
        assertFalse(GeometryEngineUtil.isONXPointOnONXPolygonSurface(ONXPoint(3.0, 1.0), polygon))

        val target = square(0.5, 0.5, 0.5)
        val larger = square(-1.0, -1.0, 4.0)
        // The small square lies inside both the 2 by 2 and the 4 by 4 square, and the larger one
        // is returned as the same instance; a line string over the same points does not take its
        // place. A far-off square overlaps nothing and gives null.
        assertSame(larger, GeometryEngineUtil.getLargestOverlapingPolygon(target, listOf(polygon, larger, ONXLineString(larger.points))))
        assertNull(GeometryEngineUtil.getLargestOverlapingPolygon(target, listOf(square(10.0, 10.0, 1.0))))
    }

    @Test
    fun envelopesMeasuredAroundAPoint() {
        val center = ONXPoint(45.0, -110.0)
        // Ten miles wide is 16.09 km along the top edge, and a width-to-height multiplier of 0.5
        // makes the sides half that, 8.05 km.
        val measured = GeometryEngineUtil.getMeasuredEnvelopeAroundPoint(center, milesWide = 10.0, widthToHeightMultiplier = 0.5)
        assertEquals(16.09, GeodesicMeasurementUtil.getDistanceBetweenInKM(measured.upperLeft, measured.upperRight), 0.05)
        assertEquals(8.05, GeodesicMeasurementUtil.getDistanceBetweenInKM(measured.lowerLeft, measured.upperLeft), 0.01)

        val adjusted = GeometryEngineUtil.getAdjustedEnvelopeAroundPoint(center, milesWide = 5, widthToHeightMultiplier = 0.6)
        // The corners rebuilt from the centre and the size meet those measured out
        assertEquals(adjusted.upperRight.latitude, adjusted.upperLeft.latitude, 1e-9)
        // The left edge's longitudes agree only to 1e-3, looser than the 1e-9 used for the
        // latitudes of the top and bottom edges.
        assertEquals(adjusted.lowerLeft.longitude, adjusted.upperLeft.longitude, 1e-3)
        assertEquals(adjusted.lowerLeft.latitude, adjusted.lowerRight.latitude, 1e-9)
        // The centroid keeps the centre's latitude, and the bounding box of the envelope is the
        // one spanned by its lower-left and upper-right corners.
        assertEquals(center.latitude, GeometryEngineUtil.getCentroid(adjusted).latitude, 1e-3)
        assertEquals(ONXEnvelope(adjusted.lowerLeft, adjusted.upperRight), GeometryEngineUtil.getBoundingBox(adjusted))
    }

    @Test
    fun envelopeCentreAcrossTheAntimeridian() {
        // Without a wrap the centre is the plain mean. From 170 to -170 the box spans 20 degrees
        // across the antimeridian, so the centre longitude is 170 + 10 = 180, written as -180;
        // upperLeft and lowerRight mix the latitudes and longitudes of the two given corners.
        assertEquals(ONXPoint(5.0, 15.0), ONXEnvelope(ONXPoint(0.0, 10.0), ONXPoint(10.0, 20.0)).center)
        val acrossTheDateLine = ONXEnvelope(ONXPoint(50.0, 170.0), ONXPoint(60.0, -170.0))
        assertEquals(ONXPoint(55.0, -180.0), acrossTheDateLine.center)
        assertEquals(ONXPoint(60.0, 170.0), acrossTheDateLine.upperLeft)
        assertEquals(ONXPoint(50.0, -170.0), acrossTheDateLine.lowerRight)
    }

    /**
     * An empty candidate list is refused with IllegalArgumentException instead of yielding no
     * point.
     */
    @Test(expected = IllegalArgumentException::class)
    fun closestPointNeedsCandidates() {
        ONXGeometry.findClosestPoint(ONXPoint(0.0, 0.0), emptyList())
    }
}
