/*
 * Satisfies the markup-highlight interface: adding the waypoint, track, line and fill layers and
 * setting the highlighted UUIDs each call OnyxStub(false), ignoring the offset and below-layer
 * names passed in.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.MarkupHighlightPlugin

class OnyxMarkupHighlightPlugin: MarkupHighlightPlugin {
    override fun addWaypointLayer(highlightOffset: Float, belowLayer: String) {
        OnyxStub(false)
    }

    override fun addTrackLayer(belowLayer: String) {
        OnyxStub(false)
    }

    override fun addLineLayer(belowLayer: String) {
        OnyxStub(false)
    }

    override fun addFillLayer(belowLayer: String) {
        OnyxStub(false)
    }

    override fun setMarkupHighlightedByUUIDS(uuids: Set<String>) {
        OnyxStub(false)
    }
}
