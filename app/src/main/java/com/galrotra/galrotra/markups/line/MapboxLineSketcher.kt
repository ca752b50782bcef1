/*
 * Builds the GeoJSON for a line while it is being sketched on the map. start seeds the point
 * handler and style overrides, each onSingleTap adds a point, and each getCurrentGeoJson call
 * first notifies the points and distance listeners and then builds a FeatureCollection. With two
 * or more points that collection holds one labelled feature per segment plus one drawn LineString.
 * For color, style and weight, values set through start or the setters win over the properties
 * stored on LineManager's current markup. stopSketching clears those overrides and stops the
 * handler.
 */
package com.galrotra.galrotra.markups.line

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.markups.sketch.LineONXPointDefinitions
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import com.galrotra.galrotra.markups.sketch.MapboxSketcherPointHandler
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.GeoJsonizer

class MapboxLineSketcher constructor(private val unitFormatGetter: () -> AppConstants.UnitFormat) {
    /**
     * The handler owns the sketched points; currentPoints and removeLastPoint just read or change
     * its state.
     */
    private val pointHandler = MapboxSketcherPointHandler<LineONXPointDefinitions>()

    private var distanceChangeListener: ((Distance) -> Unit)? = null
    fun setDistanceChangeListener(listener: ((Distance) -> Unit)?) {
        distanceChangeListener = listener
    }

    val currentPoints get() = pointHandler.currentPoints

    private var pointsChangedListener: ((List<ONXGeometry.ONXPoint>) -> Unit)? = null
    fun setPointsChangedListener(listener: ((List<ONXGeometry.ONXPoint>) -> Unit)?) {
        pointsChangedListener = listener
    }

    fun getCurrentGeoJson(): JsonObject {
        // Building the JSON has side effects: the points listener and then the distance listener
        // fire on every call.
        pointsChangedListener?.invoke(currentPoints.map { point -> point.point })
        updateMeasurements()
        return JsonObject().apply {
            addProperty("type", "FeatureCollection")
            add("features", JsonArray().apply {
                // A single point gives just one point feature. return@apply leaves the features
                // builder, so no segment or line features are added; with zero points a line
                // feature with empty coordinates is still emitted.
                if (currentPoints.size == 1) {
                    add(currentPoints[0].point.toPointGeoJson())
                    return@apply
                }

                // Collect the line coordinates and add a labelled feature per segment
                val coordinates = JsonArray()
                // Coordinates are written longitude first, as GeoJSON requires. For points A, B, C
                // this yields segment features A-B and B-C, then one drawn line A-B-C.
                currentPoints.map { point -> point.point }.forEachIndexed { index, point ->
                    coordinates.add(
                        JsonArray().apply {
                            add(point.longitude)
                            add(point.latitude)
                        }
                    )
                    if (index < currentPoints.lastIndex) {
                        val nextPoint = currentPoints[index + 1].point
                        // Each segment label uses the unit format read at build time, so a changed
                        // format shows on the next rebuild.
                        val distance = calculateDistance(listOf(point, nextPoint), unitFormatGetter.invoke())

                        add(JsonObject().apply {
                            addProperty("type", "Feature")
                            add("geometry", JsonObject().apply {
                                addProperty("type", "LineString")
                                add(
                                    "coordinates",
                                    JsonArray().apply {
                                        add(JsonArray().apply {
                                            add(point.longitude)
                                            add(point.latitude)
                                        })
                                        add(JsonArray().apply {
                                            add(nextPoint.longitude)
                                            add(nextPoint.latitude)
                                        })
                                    }
                                )
                            })
                            add(
                                "properties",
                                JsonObject().apply {
                                    // drawLine false marks the segment features as carrying labels
                                    // only, while the combined line at 273 sets it true.
                                    add("drawLine", JsonPrimitive(false))
                                    add(
                                        "label",
                                        JsonPrimitive(distance.getSmartDistanceString())
                                    )
                                }
                            )
                        })
                    }
                }

                // Draw the line
                add(JsonObject().apply {
                    addProperty("type", "Feature")
                    add(
                        "geometry",
                        JsonObject().apply {
                            addProperty("type", "LineString")
                            add("coordinates", coordinates)
                        }
                    )
                    add("properties", JsonObject().apply {
                        add("drawLine", JsonPrimitive(true))
                        add("showOutline", JsonPrimitive(showOutline))

                        // Style properties that resolve to null are left out of the feature
                        // instead of being written as null.
                        getCurrentColor()?.let { add("color", it) }
                        getCurrentStyle()?.let { add("style", JsonPrimitive(it)) }
                        getCurrentWeight()?.let { add("weight", JsonPrimitive(it)) }
                    })
                })
            })
        }
    }

    private var showOutline: Boolean = false

    /**
     * Fallback styles come from whatever markup LineManager currently holds, not from a value
     * owned by this sketcher.
     */
    private fun getCurrentProperties(): JsonObject? = LineManager.currentMarkup?.geoJson?.getAsJsonObject("properties")

    private var lineColor: RGBAColor? = null

    fun setLineColor(color: RGBAColor?) {
        lineColor = color
    }

    /**
     * An explicit color is converted to the GeoJSON array form; otherwise the stored color array
     * on the current markup is used as is.
     */
    private fun getCurrentColor(): JsonArray? = lineColor?.let { GeoJsonizer.toGeoJsonColorArray(it) } ?: getCurrentProperties()?.getAsJsonArray("color")

    private var lineStyle: String? = null

    fun setLineStyle(style: String?) {
        lineStyle = style
    }

    /**
     * Style and weight follow the same precedence: the override first, then the markup's stored
     * string.
     */
    private fun getCurrentStyle(): String? = lineStyle ?: getCurrentProperties()?.getAsJsonPrimitive("style")?.asString

    private var lineWeight: String? = null

    fun setLineWeight(weight: String?) {
        lineWeight = weight
    }

    private fun getCurrentWeight(): String? = lineWeight ?: getCurrentProperties()?.getAsJsonPrimitive("weight")?.asString

    fun start(
        coords: List<ONXGeometry.ONXPoint>,
        showOutline: Boolean,
        color: RGBAColor?,
        style: String?,
        weight: String?
    ) {
        // Each start replaces all overrides, and a null argument means the markup's stored
        // property is used.
        this.showOutline = showOutline
        lineColor = color
        lineStyle = style
        lineWeight = weight

        pointHandler.start(coords.map { point -> MapboxLinePointDefinition(point) })
    }

    fun stopSketching() {
        // After the overrides are cleared, later builds fall back to the markup's stored
        // properties.
        resetLineStyles()
        pointHandler.stop()
    }

    private fun resetLineStyles() {
        lineColor = null
        lineStyle = null
        lineWeight = null
    }

    /**
     * Only the handler changes here; the GeoJSON is rebuilt, and listeners notified, on the next
     * getCurrentGeoJson call.
     */
    fun removeLastPoint(): Boolean = pointHandler.removeLastPoint()

    fun onSingleTap(point: ONXGeometry.ONXPoint): JsonObject {
        pointHandler.add(MapboxLinePointDefinition(point))
        return getCurrentGeoJson()
    }

    fun getDistance(): Distance {
        // The total runs over all current points in order, using the unit format at the time of
        // the call.
        return calculateDistance(currentPoints.map { it.point }, unitFormatGetter.invoke())
    }

    /**
     * This runs only from getCurrentGeoJson, so distance updates follow GeoJSON rebuilds.
     */
    private fun updateMeasurements() = distanceChangeListener?.invoke(getDistance())
}
