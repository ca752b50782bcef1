/*
 * Builds an area's GeoJSON: a feature of the caller's geometry type whose single ring is the given
 * points, closed if needed. It also carries colour, fill colour, style and weight properties that
 * Area's companion reads back.
 */
package com.galrotra.markups.data.entity.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint

object AreaCreator : MarkupCreator() {
    /**
     * A feature whose outer ring runs through the points and is closed by the first point again,
     * with 3D positions when [supports3D].
     */
    fun generateGeoJson(
        points: List<ONXPoint>,
        geoJsonType: String,
        supports3D: Boolean,
        weight: LineWeight,
        style: LineStyle,
        fillColor: RGBAColor,
        color: RGBAColor,
    ): JsonObject {
        val ring = JsonArray()
        // Closes the ring only when there are three or more points whose ends differ: [a,b,c]
        // becomes [a,b,c,a], while two points or an already closed list pass unchanged.
        val closed = if (points.size > 2 && points.first() != points.last()) points + points.first() else points
        closed.forEach { ring.add(if (supports3D) GeoJsonizer.to3DGeoJsonArray(it) else GeoJsonizer.to2DGeoJsonArray(it)) }
        // The ring is wrapped in an outer array, the nesting a GeoJSON Polygon uses.
        return feature(
            geoJsonType,
            JsonArray().apply { add(ring) },
            JsonObject().apply {
                add("color", color.toJsonArray())
                add("fill_color", fillColor.toJsonArray())
                addProperty("style", style.geoJsonString)
                addProperty("weight", weight.geoJsonString)
            },
        )
    }
}
