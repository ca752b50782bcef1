/*
 * Implements RoutePlugin by having every method call OnyxStub(false). The listener, highlight ids
 * and hidden map are not kept, so showing, hiding or highlighting leaves no state behind between
 * calls.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.route.RoutePlugin
import com.galrotra.routing.domain.model.Route

internal class OnyxRoutePlugin : RoutePlugin {
    override fun addRouteLayer() {
        OnyxStub(false)
    }

    /**
     * The listener is dropped, so it is never called back with a point and route.
     */
    override fun setOnRouteSelectedListener(listener: (ONXPoint, Route?) -> Unit) {
        OnyxStub(false)
    }

    override fun clearHighlights() {
        OnyxStub(false)
    }

    override fun addHighlights(ids: Set<String>) {
        OnyxStub(false)
    }

    override fun updateIsHiddenList(hiddenMap: Map<String, Boolean>) {
        OnyxStub(false)
    }

    override fun showRouteLayer() {
        OnyxStub(false)
    }

    override fun hideRouteLayer() {
        OnyxStub(false)
    }
}
