/*
 * Declares a map plugin that sketches a track from a list of points, with line colour, weight and
 * style adjustable after start.
 */
package com.galrotra.map.map.track

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.map.ScrubbingData
import com.galrotra.map.map.MapPlugin

interface TrackSketcherPlugin : MapPlugin {

    /**
     * trimmingData defaults to null, so callers may leave it out; style and weight are strings
     * here, not the enum types the route builder uses.
     */
    fun start(
        coords: List<ONXGeometry.ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData? = null
    )

    fun stop()

    fun setLineColor(color: RGBAColor)
    fun setLineWeight(weight: String)
    fun setLineStyle(style: String)

    /**
     * The callback receives the whole point list, not single changes.
     */
    fun setPointsChangedListener(listener: (List<ONXGeometry.ONXPoint>) -> Unit)

    fun addLayer()

    fun setTrimmingData(trimmingData: ScrubbingData)

}
