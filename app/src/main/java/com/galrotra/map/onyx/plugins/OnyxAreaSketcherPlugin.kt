/*
 * Fulfils the area sketcher contract for Onyx with bodies that only call OnyxStub(), and keeps no
 * sketch state between calls. Arguments such as coordinates, colours, styles and listeners are
 * neither read nor stored, and the two Boolean queries answer false.
 */
package com.galrotra.map.onyx.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.onyx.OnyxStub
import com.galrotra.map.plugins.AreaSketcherPlugin

class OnyxAreaSketcherPlugin : AreaSketcherPlugin {
    override fun addAreaSketcherLayer() { OnyxStub() }
    /**
     * Returns false on every call, whatever startAreaSketch or stopAreaSketch did before.
     */
    override fun isAreaSketcherEnabled(): Boolean { OnyxStub(); return false }
    override suspend fun onAreaSketcherSingleTap(x: Float, y: Float) { OnyxStub() }
    override fun startAreaSketch(
        coords: List<ONXPoint>,
        allowEdits: Boolean,
        showOutline: Boolean,
        lineColor: RGBAColor?,
        fillColor: RGBAColor?,
        lineStyle: String?,
        lineWeight: String?,
    ) { OnyxStub() }

    override fun stopAreaSketch() { OnyxStub() }
    override fun undoAreaSketch(): Boolean { OnyxStub(); return false }
    override fun areaSketcherDropPoint() { OnyxStub() }
    /**
     * The listener is not kept, so point changes are never reported back through it.
     */
    override fun setAreaPointsChangedListener(listener: (List<ONXPoint>) -> Unit) { OnyxStub() }

    override fun setAreaSketcherLineColor(lineColor: RGBAColor) { OnyxStub() }
    override fun setAreaSketcherFillColor(fillColor: RGBAColor) { OnyxStub() }
    override fun setAreaSketcherLineStyle(lineStyle: String) { OnyxStub() }
    override fun setAreaSketcherLineWeight(lineWeight: String) { OnyxStub() }
}
