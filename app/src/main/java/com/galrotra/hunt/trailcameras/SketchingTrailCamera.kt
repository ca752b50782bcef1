package com.galrotra.hunt.trailcameras

import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint

/**
 * Direction and location are nullable; only color is always present.
 */
data class SketchingTrailCamera(
    val color: RGBAColor,
    val direction: CompassDirection?,
    val location: ONXPoint?
)
