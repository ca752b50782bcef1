/*
 * Declares a map plugin for sketching a line as a list of points. It covers adding the layer,
 * starting and stopping a sketch, taking taps or dropped points, undoing, reporting point changes,
 * and styling the line.
 */
package com.galrotra.map.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint

interface LineSketcherPlugin : MapPlugin {
    fun addLineSketcherLayer()

    fun lineSketcherDropPoint()

    /**
     * Unlike the area sketcher's tap handler, this one is not suspending and can be called outside
     * a coroutine.
     */
    fun onLineSketcherSingleTap(
        x: Float,
        y: Float,
    )

    fun isLineSketcherEnabled(): Boolean

    fun setLinePointsChangedListener(listener: (List<ONXPoint>) -> Unit)

    fun setLineSketcherLineColor(lineColor: RGBAColor)

    fun setLineSketcherLineStyle(lineStyle: String)

    fun setLineSketcherLineWeight(lineWeight: String)

    /**
     * Style arguments default to null, and there is no fill color, unlike the area sketch.
     */
    fun startLineSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor? = null,
        lineStyle: String? = null,
        lineWeight: String? = null,
    )

    fun stopLineSketch()

    fun undoLineSketch(): Boolean
}
