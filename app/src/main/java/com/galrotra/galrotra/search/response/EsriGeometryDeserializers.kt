/*
 * Gson deserializers that read Esri JSON geometries into the app's point, line and polygon types.
 * Each returns null for a JSON value that is not an object; the line and polygon readers also
 * return null when there is no first path or ring. The geometry's spatial reference decides how
 * each [x, y] pair or x/y field is read: as Web Mercator metres converted with fromMercator, or as
 * longitude then latitude.
 */
package com.galrotra.galrotra.search.response

import com.galrotra.galrotra.geometry.ONXGeometry
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/** Web Mercator's ids; other references are read as longitude and latitude. */
private val WEB_MERCATOR_IDS = setOf(102100, 102113, 3857, 900913)

private fun JsonObject.isWebMercator(): Boolean {
    val reference = getAsJsonObject("spatialReference") ?: return false
    // latestWkid is preferred over wkid. A missing reference, a missing id or a JSON null all read
    // as not Web Mercator, so the coordinates are taken as degrees.
    val wkid = (reference.get("latestWkid") ?: reference.get("wkid"))?.takeIf { !it.isJsonNull }?.asInt
    return wkid in WEB_MERCATOR_IDS
}

/**
 * Esri puts x first, so for degrees x is the longitude and y the latitude.
 */
private fun point(x: Double, y: Double, mercator: Boolean) =
    if (mercator) ONXGeometry.ONXPoint.fromMercator(x, y) else ONXGeometry.ONXPoint(latitude = y, longitude = x)

private fun JsonArray.toPoints(mercator: Boolean) = map { coordinates ->
    val pair = coordinates.asJsonArray
    point(pair[0].asDouble, pair[1].asDouble, mercator)
}

/** An Esri JSON point (`x`, `y`, `spatialReference`). */
class ONXPointDeserializer : JsonDeserializer<ONXGeometry.ONXPoint> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ONXGeometry.ONXPoint? {
        val geometry = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        return point(geometry.get("x").asDouble, geometry.get("y").asDouble, geometry.isWebMercator())
    }
}

/** An Esri JSON polyline: its first path (`paths`). */
class ONXLineStringDeserializer : JsonDeserializer<ONXGeometry.ONXLineString> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ONXGeometry.ONXLineString? {
        val geometry = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        // Only the first path is read, so the other paths of a multi-path polyline are dropped. An
        // empty paths array gives null.
        val path = geometry.getAsJsonArray("paths")?.firstOrNull()?.asJsonArray ?: return null
        return ONXGeometry.ONXLineString(path.toPoints(geometry.isWebMercator()))
    }
}

/** An Esri JSON polygon: its outer ring, the first of `rings`. */
class ONXPolygonDeserializer : JsonDeserializer<ONXGeometry.ONXPolygon> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ONXGeometry.ONXPolygon? {
        val geometry = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        // Only the first ring is kept, so any later rings in the array are not read.
        val ring = geometry.getAsJsonArray("rings")?.firstOrNull()?.asJsonArray ?: return null
        return ONXGeometry.ONXPolygon(ring.toPoints(geometry.isWebMercator()))
    }
}
