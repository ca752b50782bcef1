/*
 * Meets the legacy layer plugin contract for this map build without changing the map. Every member
 * only calls one private helper, which may write a debug log under the "onyx" Timber tag, and
 * isTerrain3d always answers false.
 */
package com.galrotra.galrotra.map.onyx.plugins

import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.map.LegacyLayerPlugin
import timber.log.Timber

/**
 * Stub implementation for onyx flavor
 */
internal class OnyxLegacyLayerPlugin: LegacyLayerPlugin {
    override fun loadLayers(callback: () -> Unit) = onyxDumbStub()

    override fun addOrUpdateLayersFrom(layers: MyLayersCollectionLayerPair) = onyxDumbStub()

    override fun removeLayersFrom(layers: MyLayersCollectionLayerPair) = onyxDumbStub()

    override fun set3dTerrain(enabled: Boolean, animate: Boolean) = onyxDumbStub()

    /**
     * Passes shouldPrint = false, as updateCompassOffset also does, so these two members log
     * nothing.
     */
    override fun setTerrainExaggeration(exaggerationValue: Float) = onyxDumbStub(shouldPrint = false)

    override fun isTerrain3d(): Boolean {
        onyxDumbStub()
        return false
    }

    override fun updateCompassOffset(offset: Int) = onyxDumbStub(shouldPrint = false)

    /**
     * Writes the log line only when shouldPrint is true, which is the default. The message is the
     * same for every caller, so the log does not show which member ran.
     */
    private fun onyxDumbStub(shouldPrint: Boolean = true) {
        if (shouldPrint) Timber.tag("onyx").d("[OnyxStub] function in OnyxLegacyLayerPlugin called")
    }
}
