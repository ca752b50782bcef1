/*
 * Implements AreaSketcherPlugin with bodies that draw nothing and keep no sketch state, so a
 * caller can start, edit, undo and stop an area sketch in any order without effect.
 */
package com.galrotra.map.nomap.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.AreaSketcherPlugin

class NoMapAreaSketcherPlugin : AreaSketcherPlugin {
    override fun addAreaSketcherLayer() {
        // no-op
    }

    /**
     * The listener is dropped, so callers waiting for point changes never hear back.
     */
    override fun setAreaPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        // no-op
    }

    override fun startAreaSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor?,
        fillColor: RGBAColor?,
        lineStyle: String?,
        lineWeight: String?
    ) {
        // no-op
    }

    /**
     * Returns false, reporting that there was nothing to undo.
     */
    override fun undoAreaSketch(): Boolean {
        // no-op
        return false
    }

    override suspend fun onAreaSketcherSingleTap(x: Float, y: Float) {
        // no-op
    }

    override fun areaSketcherDropPoint() {
        // no-op
    }

    override fun stopAreaSketch() {
        // no-op
    }

    override fun setAreaSketcherLineColor(lineColor: RGBAColor) {
        // no-op
    }

    override fun setAreaSketcherFillColor(fillColor: RGBAColor) {
        // no-op
    }

    override fun setAreaSketcherLineStyle(lineStyle: String) {
        // no-op
    }

    override fun setAreaSketcherLineWeight(lineWeight: String) {
        // no-op
    }

    /**
     * Reports false even after startAreaSketch, since no sketch state is kept.
     */
    override fun isAreaSketcherEnabled(): Boolean {
        // no-op
        return false
    }
}
