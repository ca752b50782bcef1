/*
 * Builds JSON and HTTP responses: a trackpoint list becomes a GeoJSON LineString Feature, and raw
 * bytes become an OkHttp response.
 */
package com.galrotra.galrotra.map.mapbox

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.galrotra.tracks.Trackpoint
import com.galrotra.galrotra.utils.GeoJsonizer
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal fun List<Trackpoint>.toGeoJsonLineString(): JsonObject {
    val lineString = JsonArray()
    // Coordinates keep the list's order.
    this.map {
        lineString.add(GeoJsonizer.toGeoJsonArray(it))
    }

    val geometry = JsonObject()
    geometry.addProperty("type", "LineString")
    geometry.add("coordinates", lineString)

    val geoJson = JsonObject()
    // An empty list gets the epoch, zero, as its timestamp, avoiding last() on an empty list.
    val timestamp = if (this.isEmpty()) Date(0) else this.last().created
    geoJson.addProperty("timestamp", timestamp.time)
    geoJson.addProperty("type", "Feature")
    geoJson.add("geometry", geometry)

    return geoJson
}

internal fun ByteArray.asResponse(
    code: Int, message: String, mediaType: String, request: Request,
) = Response.Builder().run {
    // An unparseable media type string yields null, so the body has no content type.
    body(this@asResponse.toResponseBody(mediaType.toMediaTypeOrNull()))
    code(code)
    message(message)
    protocol(Protocol.HTTP_1_1)
    request(request)
    build()
}
