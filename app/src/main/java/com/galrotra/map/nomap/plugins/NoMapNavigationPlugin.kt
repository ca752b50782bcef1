/*
 * Accepts route, path marker and loadTBTLayers calls without a map; each ignores its input and
 * returns Unit at once.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.NavigationPathPoints
import com.galrotra.map.plugins.NavigationPlugin
import com.galrotra.routing.domain.model.Route

class NoMapNavigationPlugin : NavigationPlugin {
    override suspend fun updateNavigationRoute(routes: List<Route>?) = Unit
    override suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints?) = Unit
    override suspend fun loadTBTLayers() = Unit
}
