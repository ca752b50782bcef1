package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.LayerPlugin
import galrotra.layermanagementservice.domain.UserLayer

class NoMapLmsPlugin : LayerPlugin<List<UserLayer>> {
    /**
     * The callback is never invoked, so layer loading never signals completion.
     */
    override fun loadLayers(callback: (() -> Unit)?) {
        // no-op
    }
}
