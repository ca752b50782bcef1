/*
 * Implements TrailCameraSketcherPlugin for an OnxOnyxView map, where addLayer, start and stop each
 * only call OnyxStub(). Start reads none of its location, direction, colors or flags, so any
 * values give the same result.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub

internal class OnyxTrailCameraSketcherPlugin(map: OnxOnyxView) :
    TrailCameraSketcherPlugin {
    override fun addLayer() {
        OnyxStub()
    }

    override fun start(
        location: ONXPoint,
        direction: CompassDirection?,
        bgColor: RGBAColor,
        fgColor: RGBAColor,
        highlightPin: Boolean,
        isArchived: Boolean
    ) {
        OnyxStub()
    }

    override fun stop() {
        OnyxStub()
    }
}
