package com.galrotra.galrotra.search.searchby.impl.search

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.geometry.displayInFormat
import com.galrotra.common.units.CoordinateFormat
import com.galrotra.galrotra.search.OfflineCoordFormat
import com.galrotra.geometry.ONXPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Search by coordinates: the search text read as a point in each format the app writes.
 */
class QueryToCoordinateConverterTest {
    private val convert = QueryToCoordinateConverter()

    private fun assertNear(expected: ONXPoint, query: String, tolerance: Double = 1e-5) {
        val point = convert(query)?.point ?: throw AssertionError("no point for $query")
        assertEquals(query, expected.latitude, point.latitude, tolerance)
        assertEquals(query, expected.longitude, point.longitude, tolerance)
    }

    @Test
    fun readsEveryFormatTheAppShows() {
        val bozeman = ONXPoint(45.83733, -111.87256)
        // the examples the app offers (each rounded its own way, within 50 m of one another)
        OfflineCoordFormat.entries.forEach { assertNear(bozeman, it.example, 5e-4) }
        // what the coordinate display writes reads back as the point (UTM to the metre)
        CoordinateFormat.entries.forEach { format ->
            val shown = ONXGeometry.ONXPoint(bozeman.latitude, bozeman.longitude).displayInFormat(true, format)
            assertNear(bozeman, shown, if (format == CoordinateFormat.UTM) 2e-5 else 1e-5)
        }
        assertNear(bozeman, "12T 432.238km 5076.344km", 5e-4)
        // hemisphere letters say which half is which
        assertNear(ONXPoint(-33.86, 151.21), "151.21 E, 33.86 S")
        assertNear(ONXPoint(45.5, -110.5), "N45.5 W110.5")
    }

    @Test
    fun leavesOtherTextToTheNameSearch() {
        listOf("Bozeman", "45.8", "95.0, 10.0", "45° 61' N, 111° 52' W", "12T 432238", "61T 432238 5076343", "")
            .forEach { assertNull(it, convert(it)) }
    }
}
