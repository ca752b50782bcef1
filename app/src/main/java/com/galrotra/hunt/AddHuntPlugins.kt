package com.galrotra.hunt

import com.galrotra.hunt.leafoff.map.NoMapLeafOffPlugin
import com.galrotra.hunt.leafoff.map.OnyxLeafOffPlugin
import com.galrotra.hunt.recentimagery.map.NoMapRecentImageryPlugin
import com.galrotra.hunt.recentimagery.map.OnyxRecentImageryPlugin
import com.galrotra.hunt.trailcameras.map.NoMapTrailCameraPlugin
import com.galrotra.hunt.trailcameras.map.NoMapTrailCameraSketcherPlugin
import com.galrotra.hunt.trailcameras.map.OnyxTrailCameraPlugin
import com.galrotra.hunt.trailcameras.map.OnyxTrailCameraSketcherPlugin
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.layers.OnyxLmsClient

/**
 * Registers the no-map leaf-off, recent imagery, trail camera and trail camera sketcher plugins.
 */
fun OnxMap.addHuntNoMapPlugins() {
    check(this is NoMapView) { "map was not a NoMapView" }
    registerMapPlugin(NoMapLeafOffPlugin())
    registerMapPlugin(NoMapRecentImageryPlugin())
    registerMapPlugin(NoMapTrailCameraPlugin())
    registerMapPlugin(NoMapTrailCameraSketcherPlugin())
}

/**
 * Registers the Onyx leaf-off and recent imagery plugins, which read their layers through the LMS
 * client, and the Onyx trail camera and sketcher plugins.
 */
fun OnxMap.addHuntOnyxPlugins(lmsClient: OnyxLmsClient) {
    check(this is OnxOnyxView) { "map was not OnxOnyxView" }
    registerMapPlugin(OnyxLeafOffPlugin(this, lmsClient))
    registerMapPlugin(OnyxRecentImageryPlugin(this, lmsClient))
    registerMapPlugin(OnyxTrailCameraPlugin(this))
    registerMapPlugin(OnyxTrailCameraSketcherPlugin(this))
}
