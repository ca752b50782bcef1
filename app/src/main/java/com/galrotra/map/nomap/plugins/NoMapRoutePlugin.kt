/*
 * Implements the route plugin contract with no map. Every layer, highlight, visibility and
 * listener call returns Unit and changes nothing.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.route.RoutePlugin
import com.galrotra.routing.domain.model.Route

class NoMapRoutePlugin : RoutePlugin {
    override fun addRouteLayer() = Unit
    override fun addHighlights(ids: Set<String>) = Unit
    override fun showRouteLayer() = Unit
    override fun hideRouteLayer() = Unit
    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) = Unit
    /**
     * The listener is not stored, so route selection is never reported.
     */
    override fun setOnRouteSelectedListener(listener: (ONXPoint, Route?) -> Unit) = Unit
    override fun clearHighlights() = Unit
}
