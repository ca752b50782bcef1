/*
 * Forwards line sketching to one MbSketch built with closed = false. Taps and point drops add
 * points to it, and the style setters and startLineSketch act on that same sketch.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.LineSketcherPlugin

/** Drawing a line on the Mapbox map. */
class MbLineSketcherPlugin(private val mapView: ONXMapboxView) : LineSketcherPlugin {
    val sketch = MbSketch(mapView, "line_sketcher", closed = false)

    override fun addLineSketcherLayer() = sketch.addLayer()

    /**
     * Drops a point at the camera's current center, not at a tap.
     */
    override fun lineSketcherDropPoint() = sketch.add(mapView.cameraPlugin.center)

    /**
     * The tap's pixel is turned into a place through the view's geometry engine before it is
     * added.
     */
    override fun onLineSketcherSingleTap(x: Float, y: Float) = sketch.add(mapView.geometryEnginePlugin.toONXPointFromTapXY(x, y))

    override fun isLineSketcherEnabled(): Boolean = sketch.isEnabled

    override fun setLinePointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        sketch.onPointsChanged = listener
    }

    override fun setLineSketcherLineColor(lineColor: RGBAColor) {
        sketch.lineColor = lineColor
    }

    override fun setLineSketcherLineStyle(lineStyle: String) {
        sketch.lineStyle = lineStyle
    }

    override fun setLineSketcherLineWeight(lineWeight: String) {
        sketch.lineWeight = lineWeight
    }

    override fun startLineSketch(coords: List<ONXPoint>, allowEdits: Boolean, showOutline: Boolean, lineColor: RGBAColor?, lineStyle: String?, lineWeight: String?) {
        // A null style argument keeps the value set earlier; the values are applied before start
        // so that the sketch begins with them.
        lineColor?.let { sketch.lineColor = it }
        lineStyle?.let { sketch.lineStyle = it }
        lineWeight?.let { sketch.lineWeight = it }
        sketch.start(coords, allowEdits)
    }

    override fun stopLineSketch() = sketch.stop()

    override fun undoLineSketch(): Boolean = sketch.undo()
}
