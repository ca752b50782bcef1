package com.galrotra.map.map

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.geometry.ONXGeometry.ONXPoint

/**
 * Styling arguments to startAreaSketch default to null, so callers may pass only the points and
 * the two flags. Unlike the line sketcher, the tap handler suspends, so it must be called from a
 * coroutine.
 */
interface AreaSketcherPlugin : MapPlugin {
    /**
     * Begins an area sketch interaction with specified coordinate points.
     * Users can draw on the map to add or edit points in the area sketch.
     *
     * @param coords List of ONXPoint coordinates to start the sketch with, if any
     * @param allowEdits true if users can modify the shape of the sketch
     * @param showOutline true if an outline around the sketch is drawn, otherwise only a label is shown
     * @param lineColor the RGBAColor of the line
     * @param fillColor the RGBAColor of the fill
     */
    fun startAreaSketch(
        coords: List<ONXPoint>, allowEdits: Boolean, showOutline: Boolean,
        lineColor: RGBAColor? = null,
        fillColor: RGBAColor? = null,
        lineStyle: String? = null,
        lineWeight: String? = null,
    )

    /**
     * Adds the area sketcher layer if it isn't already on the map
     */
    fun addAreaSketcherLayer()

    /**
     * Stops the current area sketch, if any.
     */
    fun stopAreaSketch()

    /**
     * Drops a point on the map
     */
    fun areaSketcherDropPoint()

    /**
     * Undoes the last point dropped, if any
     */
    fun undoAreaSketch(): Boolean

    /**
     * Invoked when a point of the sketched area changes
     */
    fun setAreaPointsChangedListener(listener: (List<ONXPoint>) -> Unit)

    /**
     * Handles single tap on the map when the sketching mode is on
     */
    suspend fun onAreaSketcherSingleTap(x: Float, y: Float)

    /**
     * The setters take a single styling value each, and any of them can be called without passing
     * a full set of styles.
     */
    fun setAreaSketcherLineColor(lineColor: RGBAColor)

    fun setAreaSketcherFillColor(fillColor: RGBAColor)

    /**
     * Style and weight are plain strings, and nothing here limits which values are accepted.
     */
    fun setAreaSketcherLineStyle(lineStyle: String)

    fun setAreaSketcherLineWeight(lineWeight: String)

    fun isAreaSketcherEnabled(): Boolean
}
