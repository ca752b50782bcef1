/*
 * Implements AreaPlugin with empty bodies, so area layers are never added, shown or hidden, and no
 * area selection ever reaches a listener.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.AreaPlugin
import com.galrotra.markups.data.entity.Area

class NoMapAreaPlugin : AreaPlugin {
    override fun addAreaLayer() {
        // no-op
    }

    override fun showAreaLayer() {
        // no-op
    }

    override fun hideAreaLayer() {
        // no-op
    }

    override fun setOnAreaSelectedListener(listener: (ONXPoint, Area) -> Unit) {
        // no-op
    }
}
