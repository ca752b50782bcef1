/*
 * Lets the user draw an area on the Mapbox map by passing every call to one MbSketch. Points come
 * either from the camera centre or from a tap turned into map coordinates. Line and fill settings
 * are stored on the sketch, and startAreaSketch applies any that are not null before it starts.
 */
package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.plugins.AreaSketcherPlugin

/** Drawing an area on the Mapbox map. */
class MbAreaSketcherPlugin(private val mapView: ONXMapboxView) : AreaSketcherPlugin {
    val sketch = MbSketch(mapView, "area_sketcher", closed = true)

    override fun addAreaSketcherLayer() = sketch.addLayer()

    override fun areaSketcherDropPoint() = sketch.add(mapView.cameraPlugin.center)

    override fun isAreaSketcherEnabled(): Boolean = sketch.isEnabled

    /**
     * The geometry engine plugin turns the tap's screen x and y into a map point before it is
     * added.
     */
    override suspend fun onAreaSketcherSingleTap(x: Float, y: Float) = sketch.add(mapView.geometryEnginePlugin.toONXPointFromTapXY(x, y))

    override fun setAreaPointsChangedListener(listener: (List<ONXPoint>) -> Unit) {
        sketch.onPointsChanged = listener
    }

    override fun setAreaSketcherLineColor(lineColor: RGBAColor) {
        sketch.lineColor = lineColor
    }

    override fun setAreaSketcherLineStyle(lineStyle: String) {
        sketch.lineStyle = lineStyle
    }

    override fun setAreaSketcherLineWeight(lineWeight: String) {
        sketch.lineWeight = lineWeight
    }

    override fun setAreaSketcherFillColor(fillColor: RGBAColor) {
        sketch.fillColor = fillColor
    }

    /**
     * A null style argument keeps the sketch's current value. The values are set before start, so
     * the sketch begins with them.
     */
    override fun startAreaSketch(coords: List<ONXPoint>, allowEdits: Boolean, showOutline: Boolean, lineColor: RGBAColor?, fillColor: RGBAColor?, lineStyle: String?, lineWeight: String?) {
        lineColor?.let { sketch.lineColor = it }
        fillColor?.let { sketch.fillColor = it }
        lineStyle?.let { sketch.lineStyle = it }
        lineWeight?.let { sketch.lineWeight = it }
        sketch.start(coords, allowEdits)
    }

    override fun stopAreaSketch() = sketch.stop()

    override fun undoAreaSketch(): Boolean = sketch.undo()
}
