/*
 * Implements WaypointPlugin by having each method call OnyxStub. The layer-adding, show, hide and
 * feature-applying methods neither build nor keep anything, so they can be called in any order and
 * repeated calls have no cumulative effect.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.WaypointClusteringConfig
import com.galrotra.map.plugins.WaypointPlugin
import com.galrotra.map.plugins.WaypointWindData
import com.galrotra.markups.data.entity.Waypoint

internal class OnyxWaypointPlugin : WaypointPlugin {

    override fun addDefaultWaypointLayerAndSource() {
        OnyxStub()
    }

    /**
     * config is not read.
     */
    override fun addClusteringWaypointLayerAndSource(config: WaypointClusteringConfig) {
        OnyxStub()
    }

    override fun showWaypointNameLayer() {
        OnyxStub()
    }

    override fun hideWaypointNameLayer() {
        OnyxStub()
    }

    override fun addWaypointRadiusLayer() {
        OnyxStub()
    }

    /**
     * isClustering is ignored, so the clustering and non-clustering cases behave alike.
     */
    override fun addWaypointWindLayer(isClustering: Boolean) {
        OnyxStub()
    }

    override fun applyWaypointRadiusFeatures(waypoints: List<Waypoint>) {
        OnyxStub()
    }

    override fun applyWaypointWindFeatures(waypointWindData: WaypointWindData) {
        OnyxStub()
    }

    /**
     * The listener is not stored, so waypoint selection never reaches it.
     */
    override fun setOnWaypointSelectedListener(listener: (Waypoint) -> Unit) {
        OnyxStub()
    }

    override fun hideWaypointLayer() {
        OnyxStub()
    }

    override fun showWaypointLayer() {
        OnyxStub()
    }
}
