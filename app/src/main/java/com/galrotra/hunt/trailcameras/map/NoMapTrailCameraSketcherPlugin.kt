/*
 * Implements TrailCameraSketcherPlugin with empty bodies. addLayer, start and stop do nothing and
 * keep no state, and start accepts any arguments, including a null direction.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint

internal class NoMapTrailCameraSketcherPlugin : TrailCameraSketcherPlugin {
    override fun addLayer() {}

    override fun start(
        location: ONXPoint,
        direction: CompassDirection?,
        bgColor: RGBAColor,
        fgColor: RGBAColor,
        highlightPin: Boolean,
        isArchived: Boolean
    ) {}

    override fun stop() {}
}
