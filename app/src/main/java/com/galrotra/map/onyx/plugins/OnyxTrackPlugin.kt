/*
 * Implements TrackPlugin by having each method call OnyxStub. No layer or listener state is kept.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.TrackPlugin
import com.galrotra.markups.data.entity.Track

internal class OnyxTrackPlugin : TrackPlugin {
    override fun addTrackLayer() {
        OnyxStub()
    }

    /**
     * Null and non-null listeners are both accepted, and neither is stored.
     */
    override fun setOnTrackSelectedListener(listener: ((ONXPoint, Track) -> Unit)?) {
        OnyxStub()
    }

    override fun showTrackLayer() {
        OnyxStub()
    }

    override fun hideTrackLayer() {
        OnyxStub()
    }
}
