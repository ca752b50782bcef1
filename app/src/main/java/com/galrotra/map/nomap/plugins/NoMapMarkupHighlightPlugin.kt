/*
 * Each method returns Unit at once, so calling the layer adders in any order, or highlighting
 * before any layer exists, has no effect and throws nothing.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.MarkupHighlightPlugin

/**
 * No layer is added and no markup is highlighted.
 */
class NoMapMarkupHighlightPlugin : MarkupHighlightPlugin {
    override fun addWaypointLayer(highlightOffset: Float, belowLayer: String) = Unit
    override fun addTrackLayer(belowLayer: String) = Unit
    override fun addLineLayer(belowLayer: String) = Unit
    override fun addFillLayer(belowLayer: String) = Unit
    override fun setMarkupHighlightedByUUIDS(uuids: Set<String>) = Unit
}
