/*
 * Checks that the compass overlay's state puts a range line at each interval's screen point,
 * spaces hashes below those lines, labels distance markers and gives a stroke width of 3 at
 * density 2. It also checks that withIntervals returns a state whose markers show the new
 * distances.
 */
package com.galrotra.galrotra.compassmode.data

import android.util.DisplayMetrics
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ScreenPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UIStateTest {
    @Test
    fun `the overlay's range lines, hashes and markers follow the intervals above the user`() {
        val display = DisplayMetrics().apply { density = 2f; heightPixels = 2000 }
        // Builds three intervals at y 900, 600 and 300, above the puck at y 1000, each with 100 as
        // its second argument.
        val marks = listOf(900f, 600f, 300f).map { UIState.Companion.IntervalData(ScreenPoint(500f, it), 100f) }
        val state = UIState(display, ScreenPoint(500f, 1000f), marks)

        // The puck at y 1000 sits at the middle of a display 2000 pixels high, so the expected
        // offset is 0.
        assertEquals(0f, state.puckPixelYOffsetFromCenter)
        assertEquals(listOf(900f, 600f, 300f), state.stadiaLines.map { it.point.y })
        // Three hashes a quarter of an interval apart below each range line: (1000 - 2 * 90) / 3 / 4.
        val quarter = (1000f - 180f) / 3 / 4
        assertEquals(listOf(900f + quarter, 900f + 2 * quarter, 900f + 3 * quarter), state.hashes.take(3).map { it.point.y })
        // Nine hashes in all: three below each of the three range lines.
        assertEquals(9, state.hashes.size)
        // The intervals were built without a distance, and the first marker is expected to read 1
        // yard.
        assertEquals(Distance(1, DistanceUnit.YARD), state.distanceMarkers.first().distance)
        assertEquals(3f, state.strokeWidth)

        // withIntervals builds a new state from the changed intervals, so every marker then reads
        // 100 yards.
        val farther = state.withIntervals(marks.map { it.withDistance(Distance(100, DistanceUnit.YARD)) })
        assertEquals(List(3) { Distance(100, DistanceUnit.YARD) }, farther.distanceMarkers.map { it.distance })
    }
}
