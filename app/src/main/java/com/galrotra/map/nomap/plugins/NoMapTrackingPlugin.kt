/*
 * Fills the tracking plugin contract with no map. Trackpoint, style, snapping and layer calls all
 * return Unit and keep nothing.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.map.plugins.TrackingPlugin
import com.galrotra.markups.data.entity.TrackpointDto

class NoMapTrackingPlugin : TrackingPlugin {
    override fun addTrackingLayer() = Unit
    override fun updateTrackingLayerStyle(style: TrackingPlugin.TrackingStyle) = Unit
    override fun enableSnapping(enable: Boolean, isGpsMode: Boolean) = Unit
    override fun updateTrackpoints(trackpoints: List<TrackpointDto>) = Unit
    override fun removeTrackpoints() = Unit
}
