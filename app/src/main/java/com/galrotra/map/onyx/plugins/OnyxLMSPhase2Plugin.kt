package com.galrotra.map.onyx.plugins

import com.galrotra.map.plugins.LayerPlugin
import galrotra.layermanagementservice.domain.UserLayer

/**
 * Implements LayerPlugin with a list of UserLayer as its layer data type.
 */
internal class OnyxLMSPhase2Plugin: LayerPlugin<List<UserLayer>> {

    override fun loadLayers(callback: (() -> Unit)?) {
        TODO("Not yet implemented")
    }

    override fun addOrUpdateLayersFrom(layers: List<UserLayer>) = TODO("Not yet implemented")
    override fun removeLayersFrom(layers: List<UserLayer>) = TODO("Not yet implemented")
    override fun updateCompassOffset(offset: Int) = TODO("Not yet implemented")
    override fun setTerrainExaggeration(exaggerationValue: Float) = TODO("Not yet implemented")
    override fun set3dTerrain(enabled: Boolean, animate: Boolean) = TODO("Not yet implemented")
    override val isTerrain3d: Boolean get() = TODO("Not yet implemented")
}
