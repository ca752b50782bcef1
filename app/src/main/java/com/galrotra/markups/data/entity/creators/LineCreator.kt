/*
 * Builds a line's GeoJSON LineString feature from the points in order, as 2D positions, with
 * whichever colour, style and weight properties the caller gives already in JSON form.
 */
package com.galrotra.markups.data.entity.creators

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXPoint

object LineCreator : MarkupCreator() {
    /**
     * A LineString feature through the points in order; a null property is left out.
     */
    fun generateLineGeoJson(
        linepoints: List<ONXPoint>,
        color: JsonArray?,
        style: JsonElement?,
        weight: JsonElement?,
    ): JsonObject = feature(
        "LineString",
        JsonArray().apply { linepoints.forEach { add(GeoJsonizer.to2DGeoJsonArray(it)) } },
        JsonObject().apply {
            // A null value adds no key, so the reader falls back to its default.
            color?.let { add("color", it) }
            style?.let { add("style", it) }
            weight?.let { add("weight", it) }
        },
    )
}
