package com.galrotra.galrotra.utils

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.tracks.Trackpoint
import com.google.gson.JsonArray

/**
 * Writes the app's values as GeoJSON takes them.
 */
object GeoJsonizer {
    /**
     * A track point's position: [longitude, latitude, altitude].
     */
    fun toGeoJsonArray(trackpoint: Trackpoint): JsonArray = JsonArray().apply {
        add(trackpoint.longitude)
        add(trackpoint.latitude)
        add(trackpoint.altitude)
    }

    /**
     * A colour as a markup's properties keep it: red, green, blue and a 0–1 alpha.
     */
    fun toGeoJsonColorArray(color: RGBAColor): JsonArray = color.toJsonArray()
}
