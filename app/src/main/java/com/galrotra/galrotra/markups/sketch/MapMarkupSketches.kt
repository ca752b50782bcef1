/*
 * Connects the line and area managers to the map's sketcher plugins. Each class starts a sketch
 * with the current markup's colour and style. It registers a listener that converts the plugin's
 * points to the app's point type, stores them and pushes them into the manager's GeoJSON. Length
 * and area are worked out from the stored points each time they are read. The private converters
 * at the end rebuild points between the two point classes from latitude and longitude only.
 */
package com.galrotra.galrotra.markups.sketch

import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.area.AreaManager
import com.galrotra.galrotra.markups.area.AreaManagerInteractionListener
import com.galrotra.galrotra.markups.area.SquareArea
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.markups.calculateSquareArea
import com.galrotra.galrotra.markups.line.Distance
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.line.LineManagerInteractionListener
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap

/**
 * The line that [LineManager] edits, drawn on the map's line sketcher: the sketch starts with the
 * line's points and look, and each change of the sketch's points goes into the line, with its
 * length to the screen that listens.
 */
class LineSketchOnMap(
    private val map: () -> OnxMap?,
    private val unitFormat: () -> AppConstants.UnitFormat,
) : LineManagerInteractionListener {
    /**
     * Replaced only by the sketcher listener and emptied by stop; distance reads it.
     */
    private var points = emptyList<ONXGeometry.ONXPoint>()
    private var distanceListener: ((Distance) -> Unit)? = null

    /**
     * Recomputed on each read, in the unit format current at that moment.
     */
    override val distance: Distance get() = calculateDistance(points, unitFormat())

    override fun start(coords: List<ONXGeometry.ONXPoint>, isNew: Boolean, showOutline: Boolean) = sketch(coords, true, showOutline)

    private fun sketch(coords: List<ONXGeometry.ONXPoint>, allowEdits: Boolean, showOutline: Boolean) {
        // With no map or no line sketcher, nothing starts and no listener is set.
        val sketcher = map()?.lineSketcherPlugin ?: return
        // Registered before the sketch starts. Each change replaces the points wholesale, updates
        // the manager's GeoJSON, then reports the new length.
        sketcher.setLinePointsChangedListener { changed ->
            points = changed.toScreens()
            LineManager.updateGeoJson(points.map(::MapboxLinePointDefinition))
            distanceListener?.invoke(distance)
        }
        val line = LineManager.currentMarkup
        // Without a current markup the sketcher gets null colour, style and weight.
        sketcher.startLineSketch(coords.toMaps(), allowEdits, showOutline, line?.color, line?.style?.geoJsonString, line?.weight?.geoJsonString)
    }

    override fun stop() {
        map()?.lineSketcherPlugin?.stopLineSketch()
        points = emptyList()
    }

    /**
     * Restarts the sketch from the stored points with edits and the outline off. This registers
     * the listener again in place of the old one.
     */
    override fun disableEditing() = sketch(points, false, false)

    override fun setOnDistanceChangedListener(listener: ((Distance) -> Unit)?) {
        distanceListener = listener
    }
}

/** The area that [AreaManager] edits, drawn on the map's area sketcher, as [LineSketchOnMap] draws a line. */
class AreaSketchOnMap(
    private val map: () -> OnxMap?,
    private val unitFormat: () -> AppConstants.UnitFormat,
) : AreaManagerInteractionListener {
    private var points = emptyList<ONXGeometry.ONXPoint>()

    /**
     * The first point is appended to close the ring. Points A, B, C are measured as A-B-C-A, and
     * with no points take(1) adds nothing.
     */
    override val distance: Distance get() = calculateDistance(points + points.take(1), unitFormat())
    override val squareArea: SquareArea get() = calculateSquareArea(points, unitFormat())

    override fun start(coords: List<ONXGeometry.ONXPoint>, isNew: Boolean, showOuterLayers: Boolean) {
        val sketcher = map()?.areaSketcherPlugin ?: return
        sketcher.setAreaPointsChangedListener { changed ->
            points = changed.toScreens()
            // Unlike the line, this sends no length to a listener when the points change.
            AreaManager.updateGeoJson(points.map(::MapboxLinePointDefinition))
        }
        val area = AreaManager.currentMarkup
        sketcher.startAreaSketch(
            coords.toMaps(), true, showOuterLayers, area?.color, area?.fillColor, area?.style?.geoJsonString, area?.weight?.geoJsonString,
        )
    }

    override fun stop() {
        map()?.areaSketcherPlugin?.stopAreaSketch()
        points = emptyList()
    }
}

/**
 * Converts from the map library's point type to the app's.
 */
private fun List<ONXPoint>.toScreens() = map { ONXGeometry.ONXPoint(it.latitude, it.longitude) }

/**
 * Converts from the app's point type to the map library's, for starting a sketch.
 */
private fun List<ONXGeometry.ONXPoint>.toMaps() = map { ONXPoint(it.latitude, it.longitude) }
