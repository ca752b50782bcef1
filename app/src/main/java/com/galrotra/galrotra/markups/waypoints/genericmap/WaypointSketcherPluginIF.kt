/*
 * Contract to draw one sketched waypoint on a map and clear it.
 */
package com.galrotra.galrotra.markups.waypoints.genericmap

import com.mapbox.geojson.Feature

interface WaypointSketcherPluginIF {
    fun addLayer(pinIconVerticalOffset: Float, highLightIconOffset: Float)
    fun start(sketchWaypointFeature: Feature)
    fun stop()
}
