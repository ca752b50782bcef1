package com.galrotra.galrotra.map.mapboxnext

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.mapbox.geojson.Feature

/**
 * The feature's property [key] as a JSON array: the array itself, or a string that holds one (as
 * map tiles carry lists); null when the property is absent or not an array.
 */
fun Feature.getJsonArrayProperty(key: String): JsonArray? {
    val value = getProperty(key) ?: return null
    val array = when {
        value.isJsonPrimitive && value.asJsonPrimitive.isString ->
            runCatching { JsonParser.parseString(value.asString) }.getOrNull()
        else -> value
    }
    return array?.takeIf { it.isJsonArray }?.asJsonArray
}
