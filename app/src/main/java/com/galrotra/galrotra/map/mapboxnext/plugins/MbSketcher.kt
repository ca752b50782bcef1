package com.galrotra.galrotra.map.mapboxnext.plugins

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.galrotra.galrotra.map.mapboxnext.addGeoJsonLayer
import com.galrotra.galrotra.map.mapboxnext.setFeatures
import com.galrotra.geometry.ONXPoint
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.layers.generated.LineLayer

/**
 * A line or area being drawn on the Mapbox map: its points (a tap or a drop at the map's center
 * adds one, undo takes the last off), its look, and the listener told of each change; the drawn
 * shape goes to the sketch's own source.
 */
class MbSketch(private val mapView: ONXMapboxView, private val sourceId: String, private val closed: Boolean) {
    val points = mutableListOf<ONXPoint>()
    var isEnabled = false
        private set
    var allowEdits = false
        private set
    var lineColor: RGBAColor? = null
    var fillColor: RGBAColor? = null
    var lineStyle: String? = null
    var lineWeight: String? = null
    var onPointsChanged: ((List<ONXPoint>) -> Unit)? = null

    fun addLayer() {
        mapView.style?.addGeoJsonLayer(LineLayer("${sourceId}_line", sourceId), sourceId)
    }

    fun start(coords: List<ONXPoint>, allowEdits: Boolean) {
        addLayer()
        isEnabled = true
        this.allowEdits = allowEdits
        points.clear()
        points += coords
        changed()
    }

    fun stop() {
        isEnabled = false
        points.clear()
        mapView.style?.setFeatures(sourceId, emptyList())
    }

    fun add(point: ONXPoint) {
        if (!isEnabled || !allowEdits) return
        points += point
        changed()
    }

    fun undo(): Boolean {
        if (points.isEmpty()) return false
        points.removeAt(points.lastIndex)
        changed()
        return true
    }

    private fun changed() {
        val lngLats = points.map { Point.fromLngLat(it.longitude, it.latitude) }
        val geometry = when {
            closed && lngLats.size >= 3 -> Polygon.fromLngLats(listOf(lngLats + lngLats.first()))
            lngLats.size >= 2 -> LineString.fromLngLats(lngLats)
            else -> null
        }
        mapView.style?.setFeatures(sourceId, listOfNotNull(geometry?.let { Feature.fromGeometry(it) }))
        onPointsChanged?.invoke(points.toList())
    }
}
