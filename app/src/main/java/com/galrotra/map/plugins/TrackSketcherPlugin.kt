/*
 * Declares a track sketcher whose layer is added, then started from given points with outline,
 * colour, style, weight and trimming settings, adjusted through setters, and stopped.
 */
package com.galrotra.map.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData

interface TrackSketcherPlugin : MapPlugin {
    fun addLayer()
    /**
     * trimmingData defaults to null, while setTrimmingData accepts only a non-null value.
     */
    fun start(
        coords: List<ONXPoint>,
        showOutline: Boolean,
        lineColor: RGBAColor,
        lineStyle: String,
        lineWeight: String,
        trimmingData: ScrubbingData? = null
    )
    fun stop()
    fun setLineColor(color: RGBAColor)
    fun setLineStyle(style: String)
    fun setLineWeight(weight: String)
    fun setTrimmingData(trimmingData: ScrubbingData)
    fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit)
}
