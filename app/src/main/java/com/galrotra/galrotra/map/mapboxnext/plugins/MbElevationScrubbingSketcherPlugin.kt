/*
 * Shows the point being scrubbed along a line as a circle layer over its own GeoJSON source. start
 * and stop only flip isScrubbing, and stop also clears the point. setScrubbingPoint replaces the
 * source's features with either zero points or one.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.ElevationScrubbingSketcherPlugin
import com.galrotra.map.plugins.ElevationScrubbingSketcherPlugin.Companion.ELEVATION_SCRUBBING_LAYER
import com.galrotra.map.plugins.ElevationScrubbingSketcherPlugin.Companion.ELEVATION_SCRUBBING_POINT_LAYER
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.CircleLayer

/** The point on a line whose elevation is being read, drawn while scrubbing is on. */
class MbElevationScrubbingSketcherPlugin(private val mapView: ONXMapboxView) : ElevationScrubbingSketcherPlugin {
    var isScrubbing = false
        private set

    override fun addLayer() {
        // The source and layer are each created once, and an existing one stays as it is. Nothing
        // is added while the style is not loaded.
        mapView.style?.addGeoJsonLayer(CircleLayer(ELEVATION_SCRUBBING_POINT_LAYER, ELEVATION_SCRUBBING_LAYER), ELEVATION_SCRUBBING_LAYER)
    }

    override fun start() {
        isScrubbing = true
    }

    override fun stop() {
        isScrubbing = false
        setScrubbingPoint(null)
    }

    override fun setScrubbingPoint(elevationScrubbingPoint: ONXPoint?) {
        // Point.fromLngLat takes the longitude first. A null point gives an empty list, which
        // clears the drawn circle.
        val features = listOfNotNull(elevationScrubbingPoint?.let { Feature.fromGeometry(Point.fromLngLat(it.longitude, it.latitude)) })
        mapView.style?.setFeatures(ELEVATION_SCRUBBING_LAYER, features)
    }
}
