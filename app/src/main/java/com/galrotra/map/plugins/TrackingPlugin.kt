/*
 * Declares control of a tracking layer: adding it, replacing or removing trackpoints, toggling
 * snapping, and switching among four styles.
 */
package com.galrotra.map.plugins

import com.galrotra.markups.data.entity.TrackpointDto

interface TrackingPlugin : MapPlugin {
    enum class TrackingStyle {
        DEFAULT,
        GO_DEFAULT,
        GO_TRACKING,
        GO_PAUSED
    }

    fun addTrackingLayer()
    fun removeTrackpoints()
    fun updateTrackpoints(trackpoints: List<TrackpointDto>)
    fun enableSnapping(enable: Boolean, isGpsMode: Boolean = false)
    fun updateTrackingLayerStyle(style: TrackingStyle)
}
