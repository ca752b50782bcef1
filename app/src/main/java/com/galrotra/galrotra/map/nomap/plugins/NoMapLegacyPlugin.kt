/*
 * Meets the legacy layer plugin contract with members that have no effect, so the no-map build can
 * register it alongside the feature plugins.
 */
package com.galrotra.galrotra.map.nomap.plugins

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.map.LegacyLayerPlugin

/**
 * Stub implementation for no-map flavor
 */
internal class NoMapLegacyPlugin: LegacyLayerPlugin {
    override fun loadLayers(callback: () -> Unit) = Unit

    override fun addOrUpdateLayersFrom(layers: MyLayersCollectionLayerPair) = Unit

    override fun removeLayersFrom(layers: MyLayersCollectionLayerPair) = Unit

    override fun set3dTerrain(enabled: Boolean, animate: Boolean) = Unit

    override fun setTerrainExaggeration(exaggerationValue: Float) = Unit

    /**
     * Reports flat terrain because set3dTerrain here never turns 3D terrain on.
     */
    override fun isTerrain3d(): Boolean = false

    override fun updateCompassOffset(offset: Int) = Unit
}
