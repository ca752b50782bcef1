/*
 * Implements LineSketcherPlugin with bodies that keep no sketch state, so start, tap, drop-point,
 * undo and stop calls change nothing whatever their order.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.LineSketcherPlugin

class NoMapLineSketcherPlugin : LineSketcherPlugin {
    override fun addLineSketcherLayer() {
        // no-op
    }

    override fun setLinePointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        // no-op
    }

    override fun startLineSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor?,
        lineStyle: String?,
        lineWeight: String?
    ) {
        // no-op
    }

    /**
     * False, since there is never a point to remove.
     */
    override fun undoLineSketch(): Boolean {
        // no-op
        return false
    }

    /**
     * Unlike the area sketcher, this tap handler is not a suspend function, but it likewise
     * ignores the tap.
     */
    override fun onLineSketcherSingleTap(x: Float, y: Float) {
        // no-op
    }

    override fun lineSketcherDropPoint() {
        // no-op
    }

    override fun stopLineSketch() {
        // no-op
    }

    override fun setLineSketcherLineColor(lineColor: RGBAColor) {
        // no-op
    }

    override fun setLineSketcherLineStyle(lineStyle: String) {
        // no-op
    }

    override fun setLineSketcherLineWeight(lineWeight: String) {
        // no-op
    }

    /**
     * False even after startLineSketch.
     */
    override fun isLineSketcherEnabled(): Boolean {
        // no-op
        return false
    }
}
