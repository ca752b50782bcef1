package com.galrotra.map.plugins

/**
 * Draws highlights under the markups whose ids are given.
 */
interface MarkupHighlightPlugin : MapPlugin {
    fun addWaypointLayer(highlightOffset: Float, belowLayer: String)

    fun addTrackLayer(belowLayer: String)

    fun addLineLayer(belowLayer: String)

    fun addFillLayer(belowLayer: String)

    fun setMarkupHighlightedByUUIDS(uuids: Set<String>)
}
