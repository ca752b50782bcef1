/*
 * Implements RouteSketcherPlugin. Each member calls OnyxStub, and the members that return
 * something give a fixed value that ignores its arguments: empty pick lists and a camera point at
 * the origin.
 */
package com.galrotra.map.onyx.plugins

import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.route.RouteBuilderPreviewUpdate
import com.galrotra.map.plugins.route.RouteSketcherPlugin
import com.galrotra.routing.routebuilder.RouteLayerPick

internal class OnyxRouteSketcherPlugin : RouteSketcherPlugin {
    override suspend fun start(
        onLayerSetupComplete: () -> Unit
    ) {
        // onLayerSetupComplete is never invoked, so a caller waiting for it after start returns
        // gets no signal.
        OnyxStub()
    }

    override fun stop() {
        OnyxStub()
    }

    override fun updateLayer(newState: RouteBuilderPreviewUpdate) {
        OnyxStub()
    }

    override suspend fun onSingleTap(x: Float, y: Float): List<RouteLayerPick> {
        OnyxStub()
        // onSingleTap and setPoint both return an empty pick list for any input.
        return emptyList()
    }

    override suspend fun setPoint(point: ONXPoint): List<RouteLayerPick> {
        OnyxStub()
        return emptyList()
    }

    override val cameraPoint: Point
        get() {
            OnyxStub()
            // Each read builds a new Point at longitude 0.0, latitude 0.0.
            return Point.fromLngLat(0.0, 0.0)
        }
}
