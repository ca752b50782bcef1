/*
 * Checks the Distance value type: converting between units and unit systems, the short, major and
 * navigation strings built from it, arithmetic and ordering across units, and the refusal of a
 * negative decimal cap. The runner supplies an Android application so that the navigation format
 * can read its unit labels from resources.
 */
package com.galrotra.common.data.markups

import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DistanceTest {

    @Test
    fun distancesConvertAndFormatAsTheAppShowsThem() {
        // One mile is 1609.34 metres, and converting it to the imperial system picks yards, giving
        // 1760 yd.
        assertEquals(1609.34f, Distance(1f, DistanceUnit.MILE).convertTo(DistanceUnit.METER).value, 0.01f)
        assertEquals(Distance(1760f, DistanceUnit.YARD), Distance(1f, DistanceUnit.MILE).convertTo(UnitSystem.IMPERIAL))

        // 2500 ft is shown as 833.3 yd and 1200 m as 1.20 km, while the major form of 300 ft is
        // 300 / 5280 = 0.0568 mi, printed as 0.06.
        assertEquals("833.3 yd", Distance(2500f, DistanceUnit.FOOT).getSmartDistanceString())
        assertEquals("1.20 km", Distance(1200f, DistanceUnit.METER).getSmartDistanceString())
        assertEquals("0.06", Distance(300f, DistanceUnit.FOOT).getFormattedDistanceMajor().distance)

        val context = RuntimeEnvironment.getApplication()
        // With long units 9960 m rounds up to 10 Kilometers, while 9940 m stays at 9.9 km; 500 ft
        // is kept in feet, but 1500 ft becomes 1500 / 5280 = 0.28, shown as 0.3 mi.
        assertEquals("10 Kilometers", Distance(9960f, DistanceUnit.METER).getFormattedDistanceNav(true).getDistanceWithUnitsString(context))
        assertEquals("9.9 km", Distance(9940f, DistanceUnit.METER).getFormattedDistanceNav(false).getDistanceWithUnitsString(context))
        assertEquals("500 ft", Distance(500f, DistanceUnit.FOOT).getFormattedDistanceNav(false).getDistanceWithUnitsString(context))
        assertEquals("0.3 mi", Distance(1500f, DistanceUnit.FOOT).getFormattedDistanceNav(false).getDistanceWithUnitsString(context))
    }

    @Test
    fun arithmeticKeepsTheLeftUnitAndComparisonSpansUnits() {
        // Results keep the left operand's unit: 1 mi minus 880 yd is 0.5 mi, and 2 km divided by
        // 500 m is 4 km. compareTo measures across units, yet equality also compares the unit, so
        // 1000 m and 1 km are not equal.
        assertEquals(0.5f, (Distance(1f, DistanceUnit.MILE) - Distance(880f, DistanceUnit.YARD)).value, 1e-4f)
        assertEquals(Distance(4f, DistanceUnit.KILOMETER), Distance(2f, DistanceUnit.KILOMETER) / Distance(500f, DistanceUnit.METER))
        assertEquals(0, Distance(1000f, DistanceUnit.METER).compareTo(Distance(1f, DistanceUnit.KILOMETER)))
        assertNotEquals(Distance(1000f, DistanceUnit.METER), Distance(1f, DistanceUnit.KILOMETER))
    }

    /**
     * A cap of -1 is not clamped; the test expects the call to throw an IllegalFormatException.
     */
    @Test(expected = java.util.IllegalFormatException::class)
    fun aNegativeDecimalCapIsRefused() {
        Distance(10f, DistanceUnit.METER).getSmartDistanceString(maxDecimalPlaces = -1)
    }
}
