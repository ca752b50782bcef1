package com.galrotra.galrotra.trailcameras

import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.location.compass.CompassDirection

/**
 * Direction and location are nullable; only bgColor is always present.
 */
data class SketchingTrailCamera(
    val bgColor: RGBAColor,
    val direction: CompassDirection?,
    val location: ONXGeometry.ONXPoint?
)
