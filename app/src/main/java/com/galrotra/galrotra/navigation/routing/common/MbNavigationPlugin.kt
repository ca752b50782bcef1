/*
 * Draws turn-by-turn navigation on a Mapbox view through GeoJSON sources. loadTBTLayers pairs a
 * line layer with the route source and a circle layer with the markers source.
 * updateNavigationRoute writes each route into the route source as one LineString feature. Marker
 * points are held in pathPoints. Every map call goes through style?, so calls made while the view
 * has no style only update the fields.
 */
package com.galrotra.galrotra.navigation.routing.common

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.map.NavigationPathPoints
import com.galrotra.map.plugins.NavigationPlugin
import com.galrotra.routing.domain.model.Route
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer

/**
 * Turn-by-turn navigation on the Mapbox map: the route followed and its path's markers, each in a
 * source of its own.
 */
class MbNavigationPlugin(private val mapView: ONXMapboxView) : NavigationPlugin {
    /**
     * Only the override methods change these fields.
     */
    var pathPoints: NavigationPathPoints? = null
        private set
    var routes: List<Route> = emptyList()
        private set

    override suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints?) {
        pathPoints = waypoints
    }

    override suspend fun updateNavigationRoute(routes: List<Route>?) {
        // A null list becomes empty, which writes no features and so clears the drawn route.
        this.routes = routes.orEmpty()
        // Each geometry entry is [longitude, latitude], so it[0] is the longitude and it[1] the
        // latitude.
        mapView.style?.setFeatures(ROUTE_SOURCE, this.routes.map { route ->
            Feature.fromGeometry(LineString.fromLngLats(route.geometry.map { Point.fromLngLat(it[0], it[1]) }))
        })
    }

    override suspend fun loadTBTLayers() {
        mapView.style?.run {
            // Each layer is added with its own source id, so route and marker data update
            // independently.
            addGeoJsonLayer(LineLayer(ROUTE_LAYER, ROUTE_SOURCE), ROUTE_SOURCE)
            addGeoJsonLayer(CircleLayer(MARKERS_LAYER, MARKERS_SOURCE), MARKERS_SOURCE)
        }
    }

    companion object {
        const val ROUTE_SOURCE = "tbt_route"
        const val ROUTE_LAYER = "tbt_route_line"
        const val MARKERS_SOURCE = "tbt_markers"
        const val MARKERS_LAYER = "tbt_markers_circle"
    }
}
