/*
 * Implements the track sketcher contract with no map. Styling, trimming and layer calls are
 * discarded, and start and stop keep no session state.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.galrotra.map.plugins.TrackSketcherPlugin

class NoMapTrackSketcherPlugin : TrackSketcherPlugin {
    override fun addLayer() = Unit
    override fun setTrimmingData(trimmingData: ScrubbingData) = Unit
    override fun setLineColor(color: RGBAColor) = Unit
    override fun setLineStyle(style: String) = Unit
    override fun setLineWeight(weight: String) = Unit
    /**
     * The listener is not stored, so point changes are never reported.
     */
    override fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit) = Unit
    /**
     * The coords and styling arguments are ignored, including a null trimmingData.
     */
    override fun start(coords: List<ONXPoint>, showOutline: Boolean, lineColor: RGBAColor, lineStyle: String, lineWeight: String, trimmingData: ScrubbingData?) = Unit
    override fun stop() = Unit
}
