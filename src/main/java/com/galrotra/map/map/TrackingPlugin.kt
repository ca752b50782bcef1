/*
 * Declares the map plugin contract for drawing trackpoints, restyled by choosing one of the four
 * tracking styles.
 */
package com.galrotra.map.map

import com.galrotra.markups.data.dto.TrackpointDto

interface TrackingPlugin : MapPlugin {
    enum class TrackingStyle {
        DEFAULT,
        GO_DEFAULT,
        GO_TRACKING,
        GO_PAUSED,
    }

    fun addTrackingLayer()
    fun removeTrackpoints()
    fun updateTrackingLayerStyle(style: TrackingStyle)
    /**
     * isGpsMode defaults to false when the caller omits it.
     */
    fun enableSnapping(enable: Boolean, isGpsMode: Boolean = false)
    fun updateTrackpoints(trackpoints: List<TrackpointDto>)
}
