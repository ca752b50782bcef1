/*
 * Declares a waypoint sketcher that adds its layer with two offsets, then starts from a GeoJSON
 * feature and stops.
 */
package com.galrotra.map.plugins

import com.mapbox.geojson.Feature

interface WaypointSketcherPlugin : MapPlugin {
    fun addLayer(waypointOffset: Float, highlightOffset: Float)
    fun start(waypointFeature: Feature)
    fun stop()
}
