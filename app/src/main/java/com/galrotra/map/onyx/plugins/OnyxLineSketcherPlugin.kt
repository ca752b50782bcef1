/*
 * Satisfies the line-sketcher interface: each member calls OnyxStub() and ignores its arguments.
 * The two Boolean queries answer false, so the sketcher reports itself disabled and undo reports
 * nothing undone.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.LineSketcherPlugin

class OnyxLineSketcherPlugin : LineSketcherPlugin {
    override fun addLineSketcherLayer() {
        OnyxStub()
    }

    override fun isLineSketcherEnabled(): Boolean {
        OnyxStub()
        return false
    }

    override fun onLineSketcherSingleTap(x: Float, y: Float) {
        OnyxStub()
    }

    /**
     * Coordinates, the edit and outline flags, and the optional color, style and weight are
     * accepted and then dropped; none are kept for the later setters or listeners.
     */
    override fun startLineSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor?,
        lineStyle: String?,
        lineWeight: String?
    ) {
        OnyxStub()
    }

    override fun stopLineSketch() {
        OnyxStub()
    }

    override fun undoLineSketch(): Boolean {
        OnyxStub()
        return false
    }

    override fun lineSketcherDropPoint() {
        OnyxStub()
    }

    override fun setLinePointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        OnyxStub()
    }

    override fun setLineSketcherLineColor(lineColor: RGBAColor) {
        OnyxStub()
    }

    override fun setLineSketcherLineStyle(lineStyle: String) {
        OnyxStub()
    }

    override fun setLineSketcherLineWeight(lineWeight: String) {
        OnyxStub()
    }
}
