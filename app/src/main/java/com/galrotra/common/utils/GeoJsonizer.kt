package com.galrotra.common.utils

import com.google.gson.JsonArray
import com.galrotra.common.color.RGBAColor
import com.galrotra.geometry.ONXPoint

/**
 * GeoJSON positions of points: longitude first, then latitude, then the altitude where it is kept.
 */
object GeoJsonizer {
    /** A color as a feature property: red, green, blue and a 0–1 alpha. */
    fun toGeoJsonColorArray(color: RGBAColor): JsonArray = color.toJsonArray()

    fun to2DGeoJsonArray(point: ONXPoint): JsonArray = JsonArray().apply {
        add(point.longitude)
        add(point.latitude)
    }

    /**
     * A point without altitude gets altitude 0.
     */
    fun to3DGeoJsonArray(point: ONXPoint): JsonArray = to2DGeoJsonArray(point).apply {
        add(point.altitude ?: 0L)
    }

    /**
     * The point at a GeoJSON position; its altitude is the third entry where there is one.
     */
    fun buildPoint(position: JsonArray): ONXPoint = ONXPoint(
        latitude = position[1].asDouble,
        longitude = position[0].asDouble,
        altitude = if (position.size() > 2) position[2].asLong else null,
    )
}
