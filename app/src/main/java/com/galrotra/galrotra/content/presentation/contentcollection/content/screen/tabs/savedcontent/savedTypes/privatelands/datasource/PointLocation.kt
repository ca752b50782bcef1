/*
 * Computes the centre of a GeoJSON shape's bounding box as a point.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource

import com.galrotra.common.geometry.ONXGeometry
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The middle of a GeoJSON feature's or geometry's extent; null without geometry or coordinates.
 */
fun pointLocation(geoJson: JsonObject?): ONXGeometry.ONXPoint? {
    // Falls back to the input itself when it has no geometry object.
    val geometry = geoJson?.get("geometry")?.takeIf { it.isJsonObject }?.asJsonObject ?: geoJson
    val positions = mutableListOf<JsonArray>()
    fun collect(element: JsonElement?) {
        val array = element?.takeIf { it.isJsonArray }?.asJsonArray ?: return
        // An array that starts with a number is a position, and nested arrays are walked, so a
        // geometry of any depth flattens to positions.
        if (array.size() >= 2 && array[0].isJsonPrimitive) positions += array else array.forEach(::collect)
    }
    collect(geometry?.get("coordinates"))
    if (positions.isEmpty()) return null
    val longitudes = positions.map { it[0].asDouble }
    val latitudes = positions.map { it[1].asDouble }
    // For example, positions [10,40] and [20,50] give latitude 45 and longitude 15, passed
    // latitude first.
    return ONXGeometry.ONXPoint((latitudes.min() + latitudes.max()) / 2, (longitudes.min() + longitudes.max()) / 2)
}
