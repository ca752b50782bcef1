/*
 * Wraps an open MbSketch on the "track_sketcher" source to show a track for editing. start copies
 * the line style into the sketch before drawing, and the setters only store new values in the
 * sketch's fields.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.ScrubbingData
import com.galrotra.map.plugins.TrackSketcherPlugin

/** A track being edited on the Mapbox map, with the part of it that trimming keeps. */
class MbTrackSketcherPlugin(mapView: ONXMapboxView) : TrackSketcherPlugin {
    /**
     * Because closed is false, the sketch draws a line once it has two points and never draws a
     * polygon.
     */
    val sketch = MbSketch(mapView, "track_sketcher", closed = false)
    var trimmingData: ScrubbingData? = null
        private set

    override fun addLayer() = sketch.addLayer()

    override fun start(coords: List<ONXPoint>, showOutline: Boolean, lineColor: RGBAColor, lineStyle: String, lineWeight: String, trimmingData: ScrubbingData?) {
        sketch.lineColor = lineColor
        sketch.lineStyle = lineStyle
        sketch.lineWeight = lineWeight
        this.trimmingData = trimmingData
        // With allowEdits false, MbSketch.add ignores new points. start also calls the points
        // listener, so the listener must be set before start to receive the initial coordinates.
        sketch.start(coords, allowEdits = false)
    }

    override fun stop() = sketch.stop()

    override fun setLineColor(color: RGBAColor) {
        sketch.lineColor = color
    }

    override fun setLineStyle(style: String) {
        sketch.lineStyle = style
    }

    override fun setLineWeight(weight: String) {
        sketch.lineWeight = weight
    }

    override fun setTrimmingData(trimmingData: ScrubbingData) {
        this.trimmingData = trimmingData
    }

    override fun setPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        sketch.onPointsChanged = listener
    }
}
