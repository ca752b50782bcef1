/*
 * Builds one box from three points and checks its bounds, its centre, how the border is counted
 * and the argument checks on empty or inverted input.
 */
package com.galrotra.geometry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ONXBoundingBoxTest {

    /**
     * Latitudes 10, 20 and 15 give 10..20 and longitudes 5, −5 and 0 give −5..5, so the centre is
     * (15, 0).
     */
    private val box = ONXBoundingBox.fromPoints(
        listOf(ONXPoint(10.0, 5.0), ONXPoint(20.0, -5.0), ONXPoint(15.0, 0.0))
    )

    @Test
    fun fromPointsTakesTheExtremes() {
        assertEquals(ONXBoundingBox(minLat = 10.0, minLon = -5.0, maxLat = 20.0, maxLon = 5.0), box)
        assertEquals(ONXPoint(15.0, 0.0), box.center)
    }

    @Test
    fun containsAndIntersectsCountTheBorder() {
        // (20, 5) is the max corner itself, so points on the border count as inside.
        assertTrue(box.contains(ONXPoint(20.0, 5.0)))
        assertFalse(box.contains(ONXPoint(20.0001, 0.0)))

        // This box meets the fixture only at the corner (20, 5), which counts. A gap of 0.1 in
        // latitude, as in the next box, does not.
        assertTrue(box.intersects(ONXBoundingBox(20.0, 5.0, 30.0, 6.0)))
        assertFalse(box.intersects(ONXBoundingBox(20.1, -5.0, 30.0, 5.0)))
        // The line along longitude 0 passes through the box. The line along longitude 10 stays
        // east of maxLon 5.
        assertTrue(box.intersects(ONXLineString(listOf(ONXPoint(0.0, 0.0), ONXPoint(30.0, 0.0)))))
        assertFalse(box.intersects(ONXLineString(listOf(ONXPoint(0.0, 10.0), ONXPoint(30.0, 10.0)))))
        // The cast makes the call go through the ONXGeometry overload.
        assertTrue(box.intersects(ONXPoint(12.0, 1.0) as ONXGeometry))
    }

    @Test
    fun emptyOrInvertedBoundsThrow() {
        assertThrows(IllegalArgumentException::class.java) { ONXBoundingBox.fromPoints(emptyList()) }
        // The first point's latitude 1.0 is above the second's 0.0, which gives inverted bounds.
        assertThrows(IllegalArgumentException::class.java) { ONXBoundingBox(ONXPoint(1.0, 0.0), ONXPoint(0.0, 1.0)) }
    }
}
