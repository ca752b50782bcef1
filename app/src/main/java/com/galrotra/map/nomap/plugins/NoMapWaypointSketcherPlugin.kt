/*
 * Implements the waypoint sketcher contract with no map. The offsets and the feature are ignored,
 * and stop has nothing to undo.
 */
package com.galrotra.map.nomap.plugins

import com.mapbox.geojson.Feature
import com.galrotra.map.plugins.WaypointSketcherPlugin

class NoMapWaypointSketcherPlugin : WaypointSketcherPlugin {
    override fun addLayer(waypointOffset: Float, highlightOffset: Float) = Unit
    override fun start(waypointFeature: Feature) = Unit
    override fun stop() = Unit
}
