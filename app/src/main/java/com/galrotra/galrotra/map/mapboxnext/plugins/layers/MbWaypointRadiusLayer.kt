/*
 * Builds one point feature per waypoint in its own GeoJSON source, under a circle layer. Each call
 * to apply replaces all the features.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins.layers

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.markups.data.entity.Waypoint
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.CircleLayer

/** The circles drawn around the waypoints the plugin hands on, one at each waypoint. */
class MbWaypointRadiusLayer(private val mapView: ONXMapboxView) {

    fun addLayer() {
        mapView.style?.addGeoJsonLayer(CircleLayer(LAYER_ID, SOURCE_ID), SOURCE_ID)
    }

    fun apply(waypoints: List<Waypoint>) {
        // Uses leftLongitude and topLatitude as the point, the uuid as the feature id, and no
        // properties. An empty list clears the circles.
        mapView.style?.setFeatures(SOURCE_ID, waypoints.map { Feature.fromGeometry(Point.fromLngLat(it.leftLongitude, it.topLatitude), null, it.uuid) })
    }

    companion object {
        const val SOURCE_ID = "waypoint_radius"
        const val LAYER_ID = "waypoint_radius_circle"
    }
}
