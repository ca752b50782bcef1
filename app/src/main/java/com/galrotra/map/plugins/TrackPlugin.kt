/*
 * Declares how a plugin adds, shows and hides a track layer and reports selected tracks with a
 * point.
 */
package com.galrotra.map.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Track

interface TrackPlugin : MapPlugin {
    fun setOnTrackSelectedListener(listener: ((ONXPoint, Track) -> Unit)?)
    fun addTrackLayer()
    fun showTrackLayer()
    fun hideTrackLayer()
}
