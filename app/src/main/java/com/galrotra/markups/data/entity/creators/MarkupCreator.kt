package com.galrotra.markups.data.entity.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Common supertype of the objects that build markups and their GeoJSON.
 */
open class MarkupCreator {
    /**
     * A GeoJSON feature of the given geometry type.
     */
    protected fun feature(geometryType: String, coordinates: JsonArray, properties: JsonObject): JsonObject =
        JsonObject().apply {
            addProperty("type", "Feature")
            add("geometry", JsonObject().apply {
                addProperty("type", geometryType)
                add("coordinates", coordinates)
            })
            add("properties", properties)
        }
}
