/*
 * Extension functions on OnxMap that register the offroad map plugins for one map implementation.
 * Each first checks that the map is the concrete view type it expects, then registers plugins
 * built for that view.
 */
package com.galrotra.offroad

import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.offroad.followtrail.map.OnyxFollowTrailPlugin
import com.galrotra.offroad.offroad.map.NoMapOffroadPlugin
import com.galrotra.offroad.offroad.map.OnyxOffroadPlugin

/**
 * Registers the no-map offroad plugin.
 */
fun OnxMap.addOffroadNoMapPlugins() {
    // Throws IllegalStateException with this message when the map is another kind, before any
    // plugin is registered.
    check(this is NoMapView) { "map was not a NoMapView" }
    registerMapPlugin(NoMapOffroadPlugin())
}

/**
 * Registers the Onyx offroad and follow-trail plugins.
 */
fun OnxMap.addOffroadOnyxPlugins() {
    // After this check the map is smart-cast, so the plugins below can take it as an OnxOnyxView.
    check(this is OnxOnyxView) { "map was not OnxOnyxView" }
    // The offroad plugin is registered before the follow-trail plugin.
    registerMapPlugin(OnyxOffroadPlugin(this))
    registerMapPlugin(OnyxFollowTrailPlugin(this))
}
