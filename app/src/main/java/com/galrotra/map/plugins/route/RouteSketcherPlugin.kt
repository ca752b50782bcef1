package com.galrotra.map.plugins.route

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.routing.routebuilder.RouteLayerPick

/**
 * start suspends and signals readiness through its callback. setPoint and onSingleTap also
 * suspend, so they must be called from a coroutine.
 */
interface RouteSketcherPlugin : MapPlugin {
    val cameraPoint: Point

    /**
     * Sets up the route sketch layer; [onLayerSetupComplete] is called once it is ready.
     */
    suspend fun start(onLayerSetupComplete: () -> Unit)

    /**
     * Stops the route sketcher.
     */
    fun stop()

    /**
     * Updates the route sketch layer with the given preview state.
     */
    fun updateLayer(newState: RouteBuilderPreviewUpdate)

    /**
     * Returns the route layer picks at the given point.
     */
    suspend fun setPoint(point: ONXPoint): List<RouteLayerPick>

    /**
     * Handles a tap at the given screen position and returns the route layer picks there.
     */
    suspend fun onSingleTap(x: Float, y: Float): List<RouteLayerPick>
}
