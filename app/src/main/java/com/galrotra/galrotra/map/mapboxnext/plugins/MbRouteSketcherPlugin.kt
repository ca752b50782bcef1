package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.route.RouteBuilderPreviewUpdate
import com.galrotra.map.plugins.route.RouteSketcherPlugin
import com.galrotra.routing.routebuilder.RouteLayerPick
import com.mapbox.geojson.Point

/**
 * The route being built on the Mapbox map: the preview the route builder hands on, and the point
 * under the camera. Its picks come from the route layers' features under a point, which the
 * stand-in renderer has none of.
 */
class MbRouteSketcherPlugin(private val mapView: ONXMapboxView) : RouteSketcherPlugin {
    var isStarted = false
        private set
    var preview: RouteBuilderPreviewUpdate? = null
        private set

    override val cameraPoint: Point get() = mapView.cameraPlugin.center.let { Point.fromLngLat(it.longitude, it.latitude) }

    override suspend fun start(onLayerSetupComplete: () -> Unit) {
        isStarted = true
        onLayerSetupComplete()
    }

    override fun stop() {
        isStarted = false
        preview = null
    }

    override fun updateLayer(newState: RouteBuilderPreviewUpdate) {
        preview = newState
    }

    override suspend fun setPoint(point: ONXPoint): List<RouteLayerPick> = emptyList()

    override suspend fun onSingleTap(x: Float, y: Float): List<RouteLayerPick> = emptyList()
}
