/*
 * Implements TrackSketcherPlugin. Each method calls OnyxStub and ignores its arguments, so
 * coordinates, colour, style, weight and trimming data are never held, and later setters have
 * nothing to change.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.TrackSketcherPlugin

internal class OnyxTrackSketcherPlugin : TrackSketcherPlugin {
    override fun addLayer() {
        OnyxStub()
    }

    /**
     * None of the six parameters is read, including a null trimmingData.
     */
    override fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData?
    ) {
        OnyxStub()
    }

    override fun stop() {
        OnyxStub()
    }

    override fun setLineColor(color: RGBAColor) {
        OnyxStub()
    }

    override fun setLineStyle(style: String) {
        OnyxStub()
    }

    override fun setLineWeight(weight: String) {
        OnyxStub()
    }

    override fun setTrimmingData(trimmingData: ScrubbingData) {
        OnyxStub()
    }

    /**
     * The listener is not stored, so it is never called with changed points.
     */
    override fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        OnyxStub()
    }
}
