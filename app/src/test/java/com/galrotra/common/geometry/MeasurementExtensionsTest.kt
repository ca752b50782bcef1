/*
 * Measures lists and pairs of points in the units of a chosen UnitSystem: track length, area,
 * elevation gain and loss, evenly spaced markers between two places, and bearings. The expected
 * values come from small shapes at the equator, where a hundredth of a degree is about 1.1 km.
 */
package com.galrotra.common.geometry

import com.galrotra.common.data.markups.Distance
import com.galrotra.common.elevation.ElevationChange
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.units.AreaUnit
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MeasurementExtensionsTest {

    @Test
    fun trackLengthAreaAndGainComeInTheUsersUnits() {
        val oneDegreeEast = listOf(ONXPoint(0.0, 0.0), ONXPoint(0.0, 1.0))
        val feet = oneDegreeEast.calculateDistance(UnitSystem.IMPERIAL)
        assertEquals(DistanceUnit.FOOT, feet.unit)
        // One degree of longitude at the equator is 365221.4 ft, about 111.3 km, while a single
        // point has no length and gives 0 m.
        assertEquals(365221.4, feet.value.toDouble(), 0.5)
        assertEquals(Distance(0.0, DistanceUnit.METER), listOf(ONXPoint(0.0, 0.0)).calculateDistance(UnitSystem.METRIC))

        val square = listOf(ONXPoint(0.0, 0.0), ONXPoint(0.0, 0.01), ONXPoint(0.01, 0.01), ONXPoint(0.01, 0.0))
        val acres = square.calculateSquareArea(UnitSystem.IMPERIAL)
        assertEquals(AreaUnit.ACRE, acres.unit)
        // A square 0.01 degrees on a side is about 1.1 km across, which comes to 306.21 acres.
        assertEquals(306.21, acres.value, 0.01)

        // A steady climb of 100 m, smoothed at both ends to 10..90 m, counted in steps of 20 m
        val climb = (0..10).map { ONXPoint(0.0, it * 0.001, altitude = it * 10L) }
        val metric = climb.calculateGainLoss(UnitSystem.METRIC)
        assertEquals(ElevationChange(80, DistanceUnit.METER), metric.gain)
        assertEquals(ElevationChange(0, DistanceUnit.METER), metric.loss)
        // The imperial gain is the same 80 m converted, 80 × 3.2808 = 262.47, giving 262 ft;
        // walked backwards, the climb becomes an 80 m loss.
        assertEquals(ElevationChange(262, DistanceUnit.FOOT), climb.calculateGainLoss(UnitSystem.IMPERIAL).gain)
        assertEquals(ElevationChange(80, DistanceUnit.METER), climb.reversed().calculateGainLoss(UnitSystem.METRIC).loss)
    }

    @Test
    fun mileMarkersStandOneIntervalApart() {
        val start = ONXPoint(0.0, 0.0)
        val end = ONXPoint(0.0, 0.01)
        val markers = start.buildMileMarkers(end, UnitSystem.METRIC)
        // About 1113 m east with a 100 m step gives the start, markers at 100 m through 1100 m,
        // and then the end: 13 points, of which only the last gap is shorter.
        assertEquals(13, markers.size)
        assertEquals(start, markers.first())
        assertEquals(end, markers.last())
        markers.subList(0, 12).zipWithNext { a, b -> assertEquals(100.0, a.distanceTo(b), 0.1) }
    }

    @Test
    fun bearingsRunClockwiseFromNorthAndNeedTwoPlaces() {
        // calculateBearing runs from 0 to 360 clockwise from north, so west is 270, while
        // calculateBearingAngle gives west as -90; two equal points have no bearing.
        assertEquals(90.0, ONXPoint(0.0, 0.0).calculateBearing(ONXPoint(0.0, 1.0))!!, 1e-9)
        assertEquals(270.0, ONXPoint(0.0, 0.0).calculateBearing(ONXPoint(0.0, -1.0))!!, 1e-9)
        assertEquals(-90.0, ONXPoint(0.0, 0.0).calculateBearingAngle(ONXPoint(0.0, -1.0)), 1e-9)
        assertNull(ONXPoint(1.0, 1.0).calculateBearing(ONXPoint(1.0, 1.0)))
    }
}
