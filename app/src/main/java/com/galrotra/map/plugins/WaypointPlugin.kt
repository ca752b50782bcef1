/*
 * Declares how waypoint layers are built, either clustered from a config or default, plus radius,
 * name and wind layers, their visibility, a selection listener and feature updates.
 */
package com.galrotra.map.plugins

import com.galrotra.markups.data.entity.Waypoint

interface WaypointPlugin : MapPlugin {
    fun addClusteringWaypointLayerAndSource(config: WaypointClusteringConfig)
    fun addDefaultWaypointLayerAndSource()
    fun addWaypointRadiusLayer()
    fun showWaypointLayer()
    fun hideWaypointLayer()
    fun showWaypointNameLayer()
    fun hideWaypointNameLayer()
    fun setOnWaypointSelectedListener(listener: (Waypoint) -> Unit)
    fun addWaypointWindLayer(isClustering: Boolean)
    fun applyWaypointWindFeatures(waypointWindData: WaypointWindData)
    fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>)
}
