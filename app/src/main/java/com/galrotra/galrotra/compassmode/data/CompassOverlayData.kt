package com.galrotra.galrotra.compassmode.data

import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.ScreenPoint

/** What compass mode draws over the map, in screen pixels. */
object CompassOverlayData {
    /** A range line across the view at [point]. */
    data class StadiaLineData(val point: ScreenPoint)

    /** A short hash line between range lines, at [point]. */
    data class HashLineData(val point: ScreenPoint)

    /** The [distance] label of the range line at height [y]. */
    data class RangeMarkerData(val y: Float, val distance: Distance)

    /** The line up the view from the user's location, [puckLocation]. */
    data class VerticalLineData(val puckLocation: ScreenPoint)
}
