/*
 * Implements TrackingPlugin by having each method call OnyxStub. Styles, trackpoints and snapping
 * flags passed in are not kept.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.TrackingPlugin
import com.galrotra.map.plugins.TrackingPlugin.TrackingStyle
import com.galrotra.markups.data.entity.TrackpointDto

internal class OnyxTrackingPlugin : TrackingPlugin {
    override fun addTrackingLayer() {
        OnyxStub()
    }

    override fun updateTrackingLayerStyle(style: TrackingStyle) {
        OnyxStub()
    }

    override fun updateTrackpoints(trackpoints: List<TrackpointDto>) {
        OnyxStub()
    }

    override fun removeTrackpoints() {
        OnyxStub()
    }

    /**
     * Both flags are ignored, so the snapping setting has no effect here.
     */
    override fun enableSnapping(enable: Boolean, isGpsMode: Boolean) {
        OnyxStub()
    }
}
