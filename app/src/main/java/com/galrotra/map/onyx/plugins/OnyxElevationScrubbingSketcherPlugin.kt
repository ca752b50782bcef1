/*
 * Fulfils the elevation scrubbing sketcher contract for Onyx; every method only calls OnyxStub(),
 * and the scrubbing point is not stored.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.ElevationScrubbingSketcherPlugin

class OnyxElevationScrubbingSketcherPlugin : ElevationScrubbingSketcherPlugin {
    override fun addLayer() { OnyxStub() }

    override fun setScrubbingPoint(elevationScrubbingPoint: ONXPoint?) { OnyxStub() }

    override fun start() { OnyxStub() }

    override fun stop() { OnyxStub() }
}
