/*
 * Implements the waypoint plugin contract when no map is present. Layer and source setup, show and
 * hide toggles, and radius and wind feature updates all return Unit and keep no state.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.WaypointClusteringConfig
import com.galrotra.map.plugins.WaypointPlugin
import com.galrotra.map.plugins.WaypointWindData
import com.galrotra.markups.data.entity.Waypoint

class NoMapWaypointPlugin : WaypointPlugin {
    /**
     * The listener is dropped, so waypoint taps are never reported.
     */
    override fun setOnWaypointSelectedListener(listener: (Waypoint) -> Unit) = Unit
    override fun addDefaultWaypointLayerAndSource() = Unit
    override fun addWaypointWindLayer(isClustering: Boolean) = Unit
    override fun addWaypointRadiusLayer() = Unit
    /**
     * The clustering config is ignored, as is isClustering for the wind layer.
     */
    override fun addClusteringWaypointLayerAndSource(config: WaypointClusteringConfig) = Unit
    override fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>) = Unit
    override fun showWaypointLayer() = Unit
    override fun hideWaypointLayer() = Unit
    override fun showWaypointNameLayer() = Unit
    override fun hideWaypointNameLayer() = Unit
    override fun applyWaypointWindFeatures(waypointWindData: WaypointWindData) = Unit
}
