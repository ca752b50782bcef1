/*
 * Formats points in each CoordinateFormat, encodes polygons as polylines, and turns an envelope
 * into a ring. The default locale is set to US before each test and restored after it, because the
 * expected strings use a point as the decimal separator.
 */
package com.galrotra.common.geometry

import com.galrotra.common.geometry.ONXGeometry.ONXEnvelope
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon
import com.galrotra.common.units.CoordinateFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class ONXGeometryExtensionsTest {

    private val locale = Locale.getDefault()

    @Before
    fun useUsFormats() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun coordinatesInEachFormat() {
        val point = ONXPoint(45.5125, -110.25)
        assertEquals("45.51250, -110.25000", point.toCoordString())
        // 0.5125 degrees is 30.75 minutes, shown as 30'45.00" in DMS and 30.7500 in DDM; passing
        // false puts a line break between latitude and longitude instead of a comma.
        assertEquals("N 45°30'45.00\", W 110°15'00.00\"", point.displayInFormat(true, CoordinateFormat.DMS))
        assertEquals("N 45°30.7500\nW 110°15.0000", point.displayInFormat(false, CoordinateFormat.DDM))
        assertEquals("45.51250, -110.25000", point.displayInFormat(true, CoordinateFormat.DECIMAL))
        // A point at zero latitude and longitude is shown with the letters S and W.
        assertEquals("S 0°0'00.00\", W 0°0'00.00\"", ONXPoint(0.0, 0.0).displayInFormat(true, CoordinateFormat.DMS))
    }

    @Test
    fun polygonsEncodeAsPolylines() {
        val polygon = ONXPolygon(listOf(ONXPoint(38.5, -120.2), ONXPoint(40.7, -120.95), ONXPoint(43.252, -126.453)))
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", polygon.toPolyline())
        assertEquals("", ONXPolygon(emptyList()).toPolyline())
    }

    @Test
    fun envelopeRingAndMidpoint() {
        val ring = ONXEnvelope(ONXPoint(0.0, 0.0), ONXPoint(1.0, 2.0)).toONXPolygon().points
        // The ring starts at the lower-left corner, runs east along the bottom edge, north, back
        // west, and repeats its first point to close; the middle point is the plain average of
        // both coordinates.
        assertEquals(listOf(ONXPoint(0.0, 0.0), ONXPoint(0.0, 2.0), ONXPoint(1.0, 2.0), ONXPoint(1.0, 0.0), ONXPoint(0.0, 0.0)), ring)
        assertEquals(ONXPoint(0.5, 1.0), ONXPoint(0.0, 0.0).findMiddleONXPoint(ONXPoint(1.0, 2.0)))
    }
}
