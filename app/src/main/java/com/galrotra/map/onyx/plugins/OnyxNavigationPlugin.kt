/*
 * Satisfies the navigation interface: loading the TBT layers and updating the route call
 * OnyxStub(false), while updating path markers calls OnyxStub(). Null routes and waypoints are
 * accepted and ignored.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.map.NavigationPathPoints
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.NavigationPlugin
import com.galrotra.routing.domain.model.Route

class OnyxNavigationPlugin: NavigationPlugin {
    override suspend fun loadTBTLayers() {
        OnyxStub(false)
    }

    override suspend fun updateNavigationRoute(routes: List<Route>?) {
        OnyxStub(false)
    }

    override suspend fun updateNavigationPathMarkers(waypoints: NavigationPathPoints?) {
        OnyxStub()
    }
}
