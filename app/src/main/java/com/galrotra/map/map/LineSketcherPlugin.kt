package com.galrotra.map.map

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.geometry.ONXGeometry.ONXPoint

/**
 * This mirrors AreaSketcherPlugin but has no fill colour. Its tap handler does not suspend, so it
 * can be called outside a coroutine. Optional styling arguments default to null.
 */
interface LineSketcherPlugin : MapPlugin {
    /**
     * Begins a line sketch interaction with specified coordinate points.
     * Users can draw on the map to add or edit points in the line sketch.
     *
     * @param coords List of ONXPoint coordinates to start the sketch with, if any
     * @param allowEdits true if users can modify the shape of the sketch
     * @param showOutline true if an outline around the sketch is drawn, otherwise only a label is shown
     */
    fun startLineSketch(
        coords: List<ONXPoint>, allowEdits: Boolean, showOutline: Boolean,
        lineColor: RGBAColor? = null,
        lineStyle: String? = null,
        lineWeight: String? = null,
    )

    /**
     * Adds the line sketcher layer if it isn't already on the map
     */
    fun addLineSketcherLayer()

    /**
     * Stops the current line sketch, if any.
     */
    fun stopLineSketch()

    /**
     * Drops a point on the map
     */
    fun lineSketcherDropPoint()

    /**
     * Undoes the last point dropped, if any
     */
    fun undoLineSketch(): Boolean

    /**
     * Invoked when a point of the sketched line changes
     */
    fun setLinePointsChangedListener(listener: (List<ONXPoint>) -> Unit)

    /**
     * Handles single tap on the map when the sketching mode is on
     */
    fun onLineSketcherSingleTap(x: Float, y: Float)

    fun setLineSketcherLineColor(lineColor: RGBAColor)

    /**
     * Style and weight are untyped strings, and their accepted values are not constrained here.
     */
    fun setLineSketcherLineStyle(lineStyle: String)

    fun setLineSketcherLineWeight(lineWeight: String)

    fun isLineSketcherEnabled(): Boolean
}
