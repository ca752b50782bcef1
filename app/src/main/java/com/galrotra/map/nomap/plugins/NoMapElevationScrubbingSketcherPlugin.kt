/*
 * Implements ElevationScrubbingSketcherPlugin with empty bodies, so start, stop and
 * scrubbing-point updates, null included, change nothing and may come in any order.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.ElevationScrubbingSketcherPlugin

class NoMapElevationScrubbingSketcherPlugin : ElevationScrubbingSketcherPlugin {

    override fun addLayer() {
        // no-op
    }

    override fun setScrubbingPoint(elevationScrubbingPoint: ONXPoint?) {
        // no-op
    }

    override fun start() {
        // no-op
    }

    override fun stop() {
        // no-op
    }
}
