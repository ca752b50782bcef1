package com.galrotra.galrotra.markups.route.mapbox

import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.map.mapbox.layer.FeatureQueryGraphicsLayer
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.utils.AppConstants
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Sketches a route on the legacy map as segments: the seed is the first, and each tap adds one,
 * snapped onto the trail drawn under it ([featureQueryLayer]'s snapping points) or, with no trail
 * there, the tapped point itself. The unit format is read on every measurement.
 */
class MapboxRouteSketcher(
    private val featureQueryLayer: FeatureQueryGraphicsLayer,
    private val unitFormatGetter: () -> AppConstants.UnitFormat,
) {
    private val segments = mutableListOf<List<ONXPoint>>()

    var pointsChangedListener: ((List<ONXPoint>) -> Unit)? = null

    val currentPoints: List<ONXPoint> get() = segments.flatten()

    fun start(coords: List<ONXPoint>) {
        segments.clear()
        if (coords.isNotEmpty()) segments += coords
    }

    fun stopSketching() = segments.clear()

    /** Removes the route's last segment; false when there is none. */
    fun removeLastSegment(): Boolean = segments.removeLastOrNull() != null

    /**
     * Adds the segment at [point] at the route's end, or before its start when not [appendPoint],
     * and hands the new GeoJSON to [onChanged]; without a map the query layer answers nothing.
     */
    fun onSingleTap(point: ONXPoint, appendPoint: Boolean, onChanged: (JsonObject) -> Unit) {
        featureQueryLayer.queryRenderedGeometries(point) { snapped ->
            val segment = snapped.ifEmpty { listOf(point) }
            if (appendPoint) segments += segment else segments.add(0, segment)
            onChanged(getCurrentGeoJson())
        }
    }

    /**
     * The route as the sketch layers draw it: its line (with its length in the user's units) once
     * it has two points, and a dot at each segment's end. Tells the points listener first.
     */
    fun getCurrentGeoJson(): JsonObject {
        val points = currentPoints
        pointsChangedListener?.invoke(points)
        return JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("features", JsonArray().apply {
                if (points.size >= 2) {
                    add(JsonObject().apply {
                        addProperty("type", "Feature")
                        add("geometry", JsonObject().apply {
                            addProperty("type", "LineString")
                            add("coordinates", JsonArray().apply {
                                points.forEach { add(JsonArray().apply { add(it.longitude); add(it.latitude) }) }
                            })
                        })
                        add("properties", JsonObject().apply {
                            add("drawLine", JsonPrimitive(true))
                            add("label", JsonPrimitive(calculateDistance(points, unitFormatGetter()).getSmartDistanceString()))
                        })
                    })
                }
                segments.forEach { add(it.last().toPointGeoJson()) }
            })
        }
    }
}
