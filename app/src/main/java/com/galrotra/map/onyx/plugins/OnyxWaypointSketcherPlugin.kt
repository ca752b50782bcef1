/*
 * Implements WaypointSketcherPlugin by having each method call OnyxStub. The offsets and the
 * feature passed in are ignored.
 */
package com.galrotra.map.onyx.plugins

import com.mapbox.geojson.Feature
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.WaypointSketcherPlugin

internal class OnyxWaypointSketcherPlugin : WaypointSketcherPlugin {
    override fun addLayer(waypointOffset: Float, highlightOffset: Float) {
        OnyxStub()
    }

    override fun start(waypointFeature: Feature) {
        OnyxStub()
    }

    override fun stop() {
        OnyxStub()
    }
}
