package com.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint

interface ElevationScrubbingSketcherPlugin : MapPlugin {
    /**
     * Adds Elevation Scrub layer
     */
    fun addLayer()

    /**
     * Starts elevation scrubbing.
     * This will listen for the pin point on the map to send back an elevation point.
     */
    fun start()

    /**
     * Stops elevation scrubbing.
     */
    fun stop()

    /**
     * The new ScrubbingPoint as moving the pin around
     */
    fun setScrubbingPoint(elevationScrubbingPoint: ONXPoint?)

    companion object {
        val ELEVATION_SCRUBBING_LAYER = "elevationScrubbing"
        val ELEVATION_SCRUBBING_POINT_LAYER =
            "elevationScrubbingPoint"
        val ELEVATION_SCRUBBING_INFO_BOX_LAYER =
            "scrubbingElevationInfoBox"
        // The literals 0xFF000000 and 0xFFFFFFFF exceed Int.MAX_VALUE, so they are Long values and
        // need toInt() to become ARGB ints (opaque black and opaque white).
        val SCRUBBING_POINT_COLOR = 0xFF000000.toInt()
        val SCRUBBING_POINT_STROKE_COLOR = 0xFFFFFFFF.toInt()
        val SCRUBBING_POINT_RADIUS = 7.5f
        val SCRUBBING_POINT_STROKE_WIDTH = 1.5f
        val SCRUBBING_INFO_BOX_X_OFFSET = 20f
        // The X and Y offsets have opposite signs, so the info box is shifted diagonally away from
        // the point.
        val SCRUBBING_INFO_BOX_Y_OFFSET = -20f
    }
}
