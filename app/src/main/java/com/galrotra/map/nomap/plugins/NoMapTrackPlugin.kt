/*
 * Implements the track plugin contract with no map. Layer and visibility calls do nothing.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.TrackPlugin
import com.galrotra.markups.data.entity.Track

class NoMapTrackPlugin : TrackPlugin {
    /**
     * Null or not, the listener is ignored, so no track is ever selected.
     */
    override fun setOnTrackSelectedListener(listener: ((ONXPoint, Track) -> Unit)?) = Unit
    override fun addTrackLayer() = Unit
    override fun showTrackLayer() = Unit
    override fun hideTrackLayer() = Unit
}
