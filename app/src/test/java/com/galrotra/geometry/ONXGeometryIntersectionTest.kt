/*
 * Checks the intersection rules for points, lines, polygons, multi-geometries and bounding-box
 * rectangles, plus polygon area and nearest-point lookup. Rectangles are built from bounding boxes
 * through toPolygon, so these cases also depend on that conversion. The polygon cases call
 * polygonsIntersectSmart with one strategy at a time to show that the default intersects needs
 * both the containment test and the edge test.
 */
package com.galrotra.geometry

import com.galrotra.geometry.utils.StrategyHint
import com.galrotra.geometry.utils.doLineSegmentsIntersect
import com.galrotra.geometry.utils.polygonsIntersectSmart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ONXGeometryIntersectionTest {

    private fun point(lat: Double, lon: Double) = ONXPoint(lat, lon)
    private fun line(vararg points: ONXPoint) = ONXLineString(points.toList())
    private fun rectangle(minLat: Double, minLon: Double, maxLat: Double, maxLon: Double) =
        ONXBoundingBox(minLat, minLon, maxLat, maxLon).toPolygon()

    @Test
    fun segmentsCrossTouchOrMiss() {
        // The diagonals of the square cross at (1, 1). The second pair is collinear and overlaps
        // on [1, 2]. The third pair is parallel one unit apart. The last pair is collinear, but
        // [0, 1] and [2, 3] do not meet.
        assertTrue(doLineSegmentsIntersect(point(0.0, 0.0), point(2.0, 2.0), point(0.0, 2.0), point(2.0, 0.0)))
        assertTrue(doLineSegmentsIntersect(point(0.0, 0.0), point(2.0, 0.0), point(1.0, 0.0), point(3.0, 0.0)))
        assertFalse(doLineSegmentsIntersect(point(0.0, 0.0), point(2.0, 0.0), point(0.0, 1.0), point(2.0, 1.0)))
        assertFalse(doLineSegmentsIntersect(point(0.0, 0.0), point(1.0, 0.0), point(2.0, 0.0), point(3.0, 0.0)))
    }

    @Test
    fun pointInPolygonCountsTheBoundary() {
        // The hypotenuse is lat + lon = 4. (1, 1) lies inside, (2, 2) on the hypotenuse and (0, 2)
        // on an edge, while (3, 3) and (5, 5) sum past 4.
        val triangle = ONXPolygon(listOf(point(0.0, 0.0), point(0.0, 4.0), point(4.0, 0.0)))
        assertTrue(triangle.intersects(point(1.0, 1.0)))
        assertTrue(triangle.intersects(point(2.0, 2.0)))
        assertTrue(triangle.intersects(point(0.0, 2.0)))
        assertFalse(triangle.intersects(point(3.0, 3.0)))
        assertFalse(triangle.intersects(point(5.0, 5.0)))
    }

    @Test
    fun polygonsIntersectByContainmentOrByEdges() {
        val outer = rectangle(0.0, 0.0, 10.0, 10.0)
        val inner = rectangle(2.0, 2.0, 3.0, 3.0)
        assertTrue(outer.intersects(inner))
        // The inner square sits wholly inside, so no edges cross and the edge test alone finds
        // nothing.
        assertFalse(polygonsIntersectSmart(outer, inner, StrategyHint.EdgesOnly))

        val tall = rectangle(0.0, 4.0, 10.0, 5.0)
        val wide = rectangle(4.0, 0.0, 5.0, 10.0)
        assertTrue(tall.intersects(wide))
        // The two strips form a cross, and no corner of either lies inside the other. Containment
        // alone misses; only their crossing edges show the overlap.
        assertFalse(polygonsIntersectSmart(tall, wide, StrategyHint.ContainmentOnly))

        assertFalse(outer.intersects(rectangle(11.0, 11.0, 12.0, 12.0)))
        // A multipolygon holding the inner rectangle intersects just as the rectangle alone does.
        assertTrue(outer.intersects(ONXMultiPolygon(listOf(inner), emptyList())))
    }

    @Test
    fun linesAgainstLinesPolygonsAndPoints() {
        val diagonal = line(point(0.0, 0.0), point(2.0, 2.0))
        assertTrue(diagonal.intersects(line(point(0.0, 2.0), point(2.0, 0.0))))
        assertFalse(diagonal.intersects(line(point(3.0, 0.0), point(3.0, 2.0))))

        val square = rectangle(0.0, 0.0, 10.0, 10.0)
        assertTrue(line(point(5.0, -5.0), point(5.0, 5.0)).intersects(square))
        // The first line enters through the lon-0 edge. The second lies wholly inside with no edge
        // crossing. The third stays at negative latitude from end to end.
        assertTrue(line(point(2.0, 2.0), point(3.0, 3.0)).intersects(square))
        assertFalse(line(point(-5.0, -5.0), point(-1.0, 20.0)).intersects(square))

        // Within the five-metre tolerance of the segment, but not beyond it
        assertTrue(diagonal.intersects(point(1.0, 1.00003)))
        // Near the equator, 0.001° of longitude is about 111 m, far past five metres. The 0.00003°
        // offset above is about 3.3 m.
        assertFalse(diagonal.intersects(point(1.0, 1.001)))

        val multi = ONXMultiLineString(listOf(line(point(5.0, 5.0), point(6.0, 6.0)), diagonal))
        assertTrue(multi.intersects(line(point(0.0, 2.0), point(2.0, 0.0))))
        assertFalse(ONXMultiLineString(emptyList()).intersects(diagonal))
        // The box spans all four points of both lines: (5, 5), (6, 6), (0, 0) and (2, 2).
        assertEquals(ONXBoundingBox(0.0, 0.0, 6.0, 6.0), multi.toBoundingBox())
    }

    @Test
    fun polygonAreaIsInSquareMeters() {
        val oneDegreeSquare = rectangle(0.0, 0.0, 1.0, 1.0)
        // The expected value equals R² × Δλ × (sin 1° − sin 0°) with R = 6,378,137 m, about
        // 1.2391e10. The 6371 km radius of the distance test would give about 1.2364e10, outside
        // the 1e7 tolerance.
        assertEquals(1.2391e10, oneDegreeSquare.getAreaInSquareMeters(), 1e7)
        // Two points enclose no area, so the result is exactly 0.
        assertEquals(0.0, ONXPolygon(listOf(point(0.0, 0.0), point(1.0, 1.0))).getAreaInSquareMeters(), 0.0)
    }

    @Test
    fun closestPointIsTheFirstNearestAndNeedsPoints() {
        val target = point(0.0, 0.0)
        val near = point(0.0, 1.0)
        val points = listOf(point(5.0, 5.0), near, point(1.0, 0.0), point(-3.0, 0.0))
        // (0, 1) and (1, 0) are both one degree from the target, so the === check shows that the
        // first of the tied points is returned. An empty candidate list is rejected.
        assertTrue(ONXGeometry.findClosestPoint(target, points) === near)
        assertThrows(IllegalArgumentException::class.java) { ONXGeometry.findClosestPoint(target, emptyList()) }
    }
}
