/*
 * Builds a track's GeoJSON as a LineString of 3D positions with colour, style and weight
 * properties. It adds a parallel array of point times, the layout that
 * Track.generateTrackPointsFromGeoJson reads back.
 */
package com.galrotra.markups.data.entity.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.TrackpointDto

object TrackCreator : MarkupCreator() {
    /**
     * A LineString feature through the trackpoints with their altitudes; the time of each point,
     * in epoch milliseconds, goes in the "point_intervals" property in the same order.
     */
    fun generateTrackGeoJson(
        trackpoints: List<TrackpointDto>,
        color: RGBAColor,
        style: LineStyle,
        weight: LineWeight,
    ): JsonObject {
        val coordinates = JsonArray()
        val intervals = JsonArray()
        // Filling both arrays in one pass keeps index i of point_intervals matched to position i;
        // the reader drops every point if the counts differ. An empty list gives two empty arrays.
        trackpoints.forEach {
            coordinates.add(GeoJsonizer.to3DGeoJsonArray(ONXPoint(it.latitude, it.longitude, it.altitude)))
            intervals.add(it.created.toEpochMilliseconds())
        }
        return feature(
            "LineString",
            coordinates,
            JsonObject().apply {
                add("point_intervals", intervals)
                add("color", color.toJsonArray())
                addProperty("style", style.geoJsonString)
                addProperty("weight", weight.geoJsonString)
            },
        )
    }
}
