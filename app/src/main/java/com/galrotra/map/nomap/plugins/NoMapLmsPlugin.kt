/*
 * Implements LayerPlugin over UserLayer lists without a map: layer adds, updates and removals,
 * compass offset and terrain settings are all ignored.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.LayerPlugin
import galrotra.layermanagementservice.domain.UserLayer

class NoMapLmsPlugin : LayerPlugin<List<UserLayer>> {
    /**
     * The callback, when given, is never invoked.
     */
    override fun loadLayers(callback: (() -> Unit)?) {
        // no-op
    }

    override fun addOrUpdateLayersFrom(layers: List<UserLayer>) = Unit
    override fun removeLayersFrom(layers: List<UserLayer>) = Unit
    override fun updateCompassOffset(offset: Int) = Unit
    override fun setTerrainExaggeration(exaggerationValue: Float) = Unit
    override fun set3dTerrain(enabled: Boolean, animate: Boolean) = Unit
    /**
     * Stays false even after set3dTerrain(true, ...), since that call stores nothing.
     */
    override val isTerrain3d: Boolean = false
}
