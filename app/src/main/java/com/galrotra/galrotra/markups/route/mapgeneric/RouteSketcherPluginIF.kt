package com.galrotra.galrotra.markups.route.mapgeneric

import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint

/**
 * An interface for integrating mapping sources with RouteSketcher
 */
interface RouteSketcherPluginIF {
    fun addLayer()
    /**
     * x and y are screen tap coordinates.
     */
    fun onSingleTap(x: Float, y: Float, appendPoint: Boolean)
    fun setPointsChangedListener(listener: (points: List<ONXPoint>) -> Unit)

    /**
     * Start a route skeching session with the optional [coords] to seed the route
     */
    fun start(coords: List<ONXPoint>)
    fun stop()
    /**
     * Returns whether anything was undone.
     */
    fun undo(): Boolean
    fun isEnabled(): Boolean

    /**
     * Drop a new point on the RouteSketcher map
     */
    fun dropPoint(point: ONXPoint, appendPoint: Boolean)

}
