/*
 * Draws the live recording as one LineString in the "tracking" GeoJSON source and clears it on
 * request. The style and the snapping flag are only recorded in fields. The line layer is built by
 * addTrackingLayer.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.map.plugins.TrackingPlugin
import com.galrotra.markups.data.entity.TrackpointDto
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.LineLayer

/** The track being recorded on the Mapbox map: its points as a line, in the recording's style. */
class MbTrackingPlugin(private val mapView: ONXMapboxView) : TrackingPlugin {
    var style: TrackingPlugin.TrackingStyle = TrackingPlugin.TrackingStyle.DEFAULT
        private set
    var isSnapping = false
        private set

    override fun addTrackingLayer() {
        mapView.style?.addGeoJsonLayer(LineLayer(LAYER_ID, SOURCE_ID), SOURCE_ID)
    }

    override fun removeTrackpoints() {
        // Empties the source but leaves the layer in place, so later updates draw again without
        // adding the layer again.
        mapView.style?.setFeatures(SOURCE_ID, emptyList())
    }

    override fun updateTrackpoints(trackpoints: List<TrackpointDto>) {
        val points = trackpoints.map { Point.fromLngLat(it.longitude, it.latitude) }
        // Each call replaces the whole line. Fewer than two points cannot form a LineString, so
        // one point or none clears the source.
        mapView.style?.setFeatures(SOURCE_ID, if (points.size < 2) emptyList() else listOf(Feature.fromGeometry(LineString.fromLngLats(points))))
    }

    override fun enableSnapping(enable: Boolean, isGpsMode: Boolean) {
        isSnapping = enable
    }

    override fun updateTrackingLayerStyle(style: TrackingPlugin.TrackingStyle) {
        this.style = style
    }

    companion object {
        const val SOURCE_ID = "tracking"
        const val LAYER_ID = "tracking_line"
    }
}
