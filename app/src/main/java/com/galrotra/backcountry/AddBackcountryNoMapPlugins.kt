/*
 * Registers the guidebook, Mountain Project, trailhead and destination plugins on a map that must
 * be a NoMapView.
 */
package com.galrotra.backcountry

import com.galrotra.backcountry.destination.map.NoMapDestinationPlugin
import com.galrotra.backcountry.guidebook.map.NoMapGuidebookPlugin
import com.galrotra.backcountry.mountainproject.map.NoMapMountainProjectPlugin
import com.galrotra.backcountry.spot.map.NoMapTrailheadPlugin
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.NoMapView

fun addBackcountryNoMapPlugins(map: OnxMap) {
    // check throws IllegalStateException for any other OnxMap type before a plugin is registered.
    check(map is NoMapView) { "map was no a NoMapView" }
    map.registerMapPlugin(NoMapGuidebookPlugin())
    map.registerMapPlugin(NoMapMountainProjectPlugin())
    map.registerMapPlugin(NoMapTrailheadPlugin())
    map.registerMapPlugin(NoMapDestinationPlugin())
}
