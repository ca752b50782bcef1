/*
 * Stands in for the route sketcher when there is no map. It reports a fixed camera point, ignores
 * state updates, and answers taps and points with no picks.
 */
package com.galrotra.map.nomap.plugins

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.route.RouteBuilderPreviewUpdate
import com.galrotra.map.plugins.route.RouteSketcherPlugin
import com.galrotra.routing.routebuilder.RouteLayerPick

class NoMapRouteSketcherPlugin : RouteSketcherPlugin {
    /**
     * A getter, so each read builds a new Point at longitude 0.0, latitude 0.0.
     */
    override val cameraPoint: Point get() = Point.fromLngLat(0.0, 0.0)
    override fun updateLayer(newState: RouteBuilderPreviewUpdate) = Unit
    /**
     * onLayerSetupComplete is never called, so work chained on it does not run.
     */
    override suspend fun start(onLayerSetupComplete: () -> Unit) = Unit
    /**
     * Returns an empty pick list for any screen position.
     */
    override suspend fun onSingleTap(x: Float, y: Float) = emptyList<RouteLayerPick>()
    override suspend fun setPoint(point: ONXPoint) = emptyList<RouteLayerPick>()
    override fun stop() = Unit
}
