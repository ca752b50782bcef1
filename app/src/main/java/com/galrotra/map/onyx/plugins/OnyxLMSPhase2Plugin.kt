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
}
