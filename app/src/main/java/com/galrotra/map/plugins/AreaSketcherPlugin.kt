/*
 * Declares a map plugin for sketching an area as a list of points. It covers adding the layer,
 * starting and stopping a sketch, taking taps or dropped points, undoing, reporting point changes,
 * and styling line and fill.
 */
package com.galrotra.map.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint

interface AreaSketcherPlugin : MapPlugin {
    fun addAreaSketcherLayer()

    fun areaSketcherDropPoint()

    fun isAreaSketcherEnabled(): Boolean

    /**
     * Suspending, so tap handling must be called from a coroutine.
     */
    suspend fun onAreaSketcherSingleTap(
        x: Float,
        y: Float,
    )

    fun setAreaPointsChangedListener(listener: (List<ONXPoint>) -> Unit)

    fun setAreaSketcherLineColor(lineColor: RGBAColor)

    fun setAreaSketcherLineStyle(lineStyle: String)

    fun setAreaSketcherLineWeight(lineWeight: String)

    fun setAreaSketcherFillColor(fillColor: RGBAColor)

    /**
     * Line and fill color, style and weight default to null, so callers may pass only the
     * coordinates and the two flags.
     */
    fun startAreaSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor? = null,
        fillColor: RGBAColor? = null,
        lineStyle: String? = null,
        lineWeight: String? = null,
    )

    fun stopAreaSketch()

    fun undoAreaSketch(): Boolean
}
