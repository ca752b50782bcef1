/*
 * Shared base for creators of markups made from point lists. Subclasses supply default styling, a
 * geometry type and a 2D/3D flag. `generateGeoJson` assembles a GeoJSON Feature from these.
 * Coordinates come from `buildCoordinatesArray`, which subclasses may override. Properties hold
 * only the values that differ from the creator's defaults, so a missing key stands for the
 * default.
 */
package com.galrotra.markups.data.dto.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.dto.MultiPointMarkupDto

abstract class MultiPointMarkupCreator: MarkupCreator() {
    abstract val defaultColor: RGBAColor
    abstract val defaultStyle: LineStyle
    abstract val defaultWeight: LineWeight
    /**
     * Subclasses may override this. It is the fill color against which `generateGeoJson` decides
     * whether to write `fill_color`.
     */
    open val defaultFillColor: RGBAColor = MultiPointMarkupDto.DEFAULT_FILL_COLOR
    protected abstract val geoJsonType: String
    protected abstract fun is3D(): Boolean

    /**
     * `is3D()` is checked for each point. A creator returning false yields [lon, lat]-style 2D
     * arrays throughout, as `GeoJsonizer` formats them.
     */
    protected open fun buildCoordinatesArray(points: List<ONXPoint>): JsonArray {
        return JsonArray().apply {
            points.forEach {
                if (is3D()) {
                    add(GeoJsonizer.to3DGeoJsonArray(it))
                } else {
                    add(GeoJsonizer.to2DGeoJsonArray(it))
                }
            }
        }
    }

    open fun generateGeoJson(
        points: List<ONXPoint>,
        geoJsonType: String,
        supports3D: Boolean,
        weight: LineWeight,
        style: LineStyle,
        fillColor: RGBAColor,
        color: RGBAColor
    ): JsonObject {

        val featureNode = JsonObject().apply {
            addProperty("type", "Feature")
        }

        // Geometry node; its type comes from the creator, not from the geoJsonType argument
        val geometryNode = JsonObject().apply {
            addProperty("type", this@MultiPointMarkupCreator.geoJsonType)
            add("coordinates", buildCoordinatesArray(points))
        }
        featureNode.add("geometry", geometryNode)

        // Properties node (append only non-default values here)
        val propertiesNode = JsonObject()
        // Each comparison uses equals against this creator's default. For RouteCreator, whose
        // default is PURPLE, a purple color writes no "color" key, while any other color writes
        // its GeoJSON color array.
        if (color != defaultColor) {
            propertiesNode.add("color", GeoJsonizer.toGeoJsonColorArray(color))
        }
        if (fillColor != defaultFillColor) {
            propertiesNode.add("fill_color", GeoJsonizer.toGeoJsonColorArray(fillColor))
        }
        if (style != defaultStyle) {
            // Style and weight are stored as their `geoJsonString` text, not as nested JSON.
            propertiesNode.addProperty("style", style.geoJsonString)
        }
        if (weight != defaultWeight) {
            propertiesNode.addProperty("weight", weight.geoJsonString)
        }
        featureNode.add("properties", propertiesNode)

        return featureNode
    }
}
