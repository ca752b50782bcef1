package com.galrotra.galrotra.markups

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.utils.AppConstants.LineStyle
import com.galrotra.galrotra.utils.AppConstants.LineWeight
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A line, area, track or route: points in order, drawn in a colour, style and weight that are kept
 * in the "properties" of its GeoJSON, each with its kind's default when missing.
 */
abstract class MultiPointMarkup(model: MarkupModel) : Markup(model) {
    protected abstract val defaultColor: RGBAColor
    protected abstract val defaultStyle: LineStyle
    protected abstract val defaultWeight: LineWeight

    private val properties: JsonObject
        get() = geoJson.getAsJsonObject("properties") ?: JsonObject().also { geoJson.add("properties", it) }

    var color: RGBAColor
        get() = (properties.get("color") as? JsonArray)?.let { RGBAColor.fromJsonArray(it) } ?: defaultColor
        set(value) = properties.add("color", value.toJsonArray())

    var style: LineStyle
        get() = properties.get("style")?.asString?.let { LineStyle.fromString(it) } ?: defaultStyle
        set(value) = properties.addProperty("style", value.geoJsonString)

    var weight: LineWeight
        get() = properties.get("weight")?.asString?.let { LineWeight.fromString(it) } ?: defaultWeight
        set(value) = properties.addProperty("weight", value.geoJsonString)

    /**
     * The points in order, read from the geometry of the GeoJSON.
     */
    abstract val coords: List<ONXPoint>

    fun withCoords(block: (List<ONXPoint>) -> Unit) {
        block(coords)
    }
}
