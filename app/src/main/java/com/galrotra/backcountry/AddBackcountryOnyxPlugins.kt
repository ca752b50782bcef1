/*
 * Registers the Onyx guidebook, Mountain Project, trailhead and destination plugins on a map that
 * must be an OnxOnyxView. The map and the given dispatchers are passed to the plugins whose
 * constructors take them.
 */
package com.galrotra.backcountry

import com.galrotra.backcountry.destination.map.OnyxDestinationPlugin
import com.galrotra.backcountry.guidebook.map.OnyxGuideBookPlugin
import com.galrotra.backcountry.mountainproject.map.OnyxMountainProjectPlugin
import com.galrotra.backcountry.spot.map.OnyxTrailheadPlugin
import com.galrotra.map.OnxMap
import com.galrotra.map.onyx.OnxOnyxView
import kotlinx.coroutines.CoroutineDispatcher

fun addBackcountryOnyxPlugins(
    map: OnxMap,
    mainDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
) {
    // A map of any other type throws IllegalStateException here, before any plugin is registered.
    check(map is OnxOnyxView) { "map was not OnxOnyxView" }
    map.registerMapPlugin(OnyxGuideBookPlugin(map))
    // Only this plugin and the trailhead plugin take dispatchers. The trailhead plugin gets both
    // the main and default ones.
    map.registerMapPlugin(OnyxMountainProjectPlugin(map, mainDispatcher))
    map.registerMapPlugin(
        OnyxTrailheadPlugin(
            map,
            mainDispatcher,
            defaultDispatcher,
        )
    )
    map.registerMapPlugin(OnyxDestinationPlugin())
}
