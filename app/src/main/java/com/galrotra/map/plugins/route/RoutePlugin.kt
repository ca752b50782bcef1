/*
 * Declares the route operations a map plugin exposes: a selection callback that gets the picked
 * point and an optional route, per-route hidden flags, layer visibility and highlights.
 */
package com.galrotra.map.plugins.route

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.MapPlugin
import com.galrotra.routing.domain.model.Route

interface RoutePlugin : MapPlugin {
    fun setOnRouteSelectedListener(
        listener: (point: ONXPoint, route: Route?) -> Unit
    )

    // Updates the hidden state of routes, keyed by route id.
    fun updateIsHiddenList(hiddenMap: Map<String, Boolean>)

    fun addRouteLayer()
    fun showRouteLayer()
    fun hideRouteLayer()
    fun addHighlights(ids: Set<String>)
    fun clearHighlights()
}
