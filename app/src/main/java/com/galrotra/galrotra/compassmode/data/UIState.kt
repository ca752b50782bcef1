/*
 * Derives the pixel geometry for a compass overlay from display metrics, the puck's screen
 * position and a list of intervals. Each interval yields one stadia line, one range marker and
 * three hash lines, all placed from its marked point, while the vertical line starts at the puck.
 */
package com.galrotra.galrotra.compassmode.data

import android.util.DisplayMetrics
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ScreenPoint

data class UIState(
    val display: DisplayMetrics,
    private val screenPuckLocation: ScreenPoint,
    val intervals: List<Companion.IntervalData>
) {
    // These are in device pixels
    private val overheadCompassSpacingDp = display.density * 90
    /**
     * The height from the overhead spacing down to the puck is split into thirds; with density 2
     * and puck y 900, spacing is 180, intervalSize 240 and hashDistance 60, so hashes fall 60, 120
     * and 180 px below each point.
     */
    private val intervalSize = (screenPuckLocation.y.minus(overheadCompassSpacingDp)).div(3)
    private val hashDistance = intervalSize.div(4)

    /**
     * Positive when the puck sits below the screen's vertical middle.
     */
    val puckPixelYOffsetFromCenter =
        screenPuckLocation.y.minus(display.heightPixels.toFloat().div(2))
    val stadiaLines: List<CompassOverlayData.StadiaLineData> = intervals.map {
        CompassOverlayData.StadiaLineData(
            it.markedDistancePoint
        )
    }

    // Three evenly spaced hash lines below each interval's marked point
    val hashes: List<CompassOverlayData.HashLineData> = intervals.flatMap { data ->
        (1..3).map {
            CompassOverlayData.HashLineData(
                ScreenPoint(
                    data.markedDistancePoint.x,
                    data.markedDistancePoint.y + (hashDistance * it)
                )
            )
        }
    }
    val distanceMarkers: List<CompassOverlayData.RangeMarkerData> =
        intervals.map { CompassOverlayData.RangeMarkerData(it.markedDistancePoint.y, it.distance) }
    val verticalLineData = CompassOverlayData.VerticalLineData(screenPuckLocation)
    val shadowOffset = 2f // px
    val strokeWidth = display.density.times(1.5f)

    companion object {
        // Distance defaults to one yard
        data class IntervalData(
            val markedDistancePoint: ScreenPoint,
            private val intervalDistance: Float,
            val distance: Distance = Distance(1, DistanceUnit.YARD),
        ) {
            fun withDistance(distance: Distance): IntervalData = copy(
                distance = distance
            )
        }
    }

    /**
     * Because copy reruns the constructor, every derived list and spacing is recomputed for the
     * new intervals.
     */
    fun withIntervals(intervals: List<Companion.IntervalData>): UIState = copy(
        intervals = intervals
    )
}
