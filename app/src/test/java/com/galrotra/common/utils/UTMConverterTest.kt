/*
 * Converts latitude and longitude to a UTM zone, hemisphere, easting and northing, and shows them
 * through the UTM coordinate format.
 */
package com.galrotra.common.utils

import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.displayInFormat
import com.galrotra.common.units.CoordinateFormat
import com.galrotra.common.utils.UTMConverter.Companion.UTMHemishpere
import org.junit.Assert.assertEquals
import org.junit.Test

class UTMConverterTest {

    @Test
    fun pointIsShownWithItsZoneGridLetterEastingAndNorthing() {
        val utm = UTMConverter().latitudeAndLongitudeToUTMCoordinates(40.5, -111.9)
        // The zone follows from the longitude: floor((-111.9 + 180) / 6) + 1 = 12.
        assertEquals(12, utm.gridZone)
        assertEquals(UTMHemishpere.UTMHemisphereNorthern, utm.hemisphere)
        assertEquals(423739.03, utm.easting!!, 0.5)
        assertEquals(4483643.74, utm.northing!!, 0.5)

        // The display drops the fractions, so 423739.03 becomes 423739 and 4483643.74 becomes
        // 4483643; passing false splits easting and northing over two lines.
        assertEquals("12T 423739 m, 4483643 m", ONXPoint(40.5, -111.9).displayInFormat(true, CoordinateFormat.UTM))
        // South of the equator the northing is offset by 10,000,000 m
        assertEquals("56H 334368 m\n6250948 m", ONXPoint(-33.8688, 151.2093).displayInFormat(false, CoordinateFormat.UTM))
    }

    @Test
    fun gridLettersRunEightDegreesABandFromTheEquator() {
        // Bands are 8 degrees tall: 4 and -4 fall on either side of the equator in N and M, and
        // -12 falls in L; 79 gives X and -79 gives C, and 81, beyond the last band, still gives X.
        assertEquals("N", UTMConverter.latitudeToGridLetter(4.0))
        assertEquals("X", UTMConverter.latitudeToGridLetter(79.0))
        assertEquals("M", UTMConverter.latitudeToGridLetter(-4.0))
        assertEquals("L", UTMConverter.latitudeToGridLetter(-12.0))
        assertEquals("C", UTMConverter.latitudeToGridLetter(-79.0))
        assertEquals("X", UTMConverter.latitudeToGridLetter(81.0))
    }
}
