/*
 * Implements LinePlugin with empty bodies, so line layers are never added, shown or hidden, and no
 * line selection ever reaches a listener.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.LinePlugin
import com.galrotra.markups.data.entity.Line

class NoMapLinePlugin : LinePlugin {
    override fun addLineLayer() {
        // no-op
    }

    override fun showLineLayer() {
        // no-op
    }

    override fun hideLineLayer() {
        // no-op
    }

    override fun setOnLineSelectedListener(listener: (point: ONXPoint, line: Line) -> Unit) {
        // no-op
    }
}
