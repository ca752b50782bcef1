/*
 * Declares suspending updates for navigation path markers and routes, both nullable, plus loading
 * the TBT layers.
 */
package com.galrotra.map.plugins

import com.galrotra.map.NavigationPathPoints
import com.galrotra.routing.domain.model.Route

interface NavigationPlugin : MapPlugin {
    suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints?)

    suspend fun updateNavigationRoute(routes: List<Route>?)

    suspend fun loadTBTLayers()
}
