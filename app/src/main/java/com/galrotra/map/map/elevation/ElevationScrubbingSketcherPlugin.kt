package com.galrotra.map.map.elevation

import android.graphics.Color
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.map.map.MapPlugin

/**
 * addLayer uses data set up earlier, so call start before it. setScrubbingPoint accepts a null
 * point.
 */
interface ElevationScrubbingSketcherPlugin : MapPlugin {

    /**
     * Adds the scrubbing elevation image to the map for the previously set data.
     * Please only call after [start]
     */
    fun addLayer()

    /**
     * Starts drawing the elevation layer
     */
    fun start()

    /**
     * Stops drawing the elevation layer
     */
    fun stop()

    /**
     * Sets the scrubbing point on the map for the given [elevationScrubbingPoint]
     */
    fun setScrubbingPoint(elevationScrubbingPoint : ONXPoint?)

    /**
     * These ids are plain strings that implementations must look up by exact value, so renaming
     * one means changing every lookup of it.
     */
    companion object {
        val ELEVATION_SCRUBBING_LAYER = "elevationScrubbing"
        val ELEVATION_SCRUBBING_POINT_LAYER = "elevationScrubbingPoint"
        val ELEVATION_SCRUBBING_INFO_BOX_LAYER = "scrubbingElevationInfoBox"

        val SCRUBBING_POINT_COLOR = Color.BLACK
        val SCRUBBING_POINT_STROKE_COLOR = Color.WHITE
        val SCRUBBING_POINT_RADIUS = 7.5F
        val SCRUBBING_POINT_STROKE_WIDTH = 1.5F

        val SCRUBBING_INFO_BOX_X_OFFSET = 20F
        val SCRUBBING_INFO_BOX_Y_OFFSET = -20F
    }
}
