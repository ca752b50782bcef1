/*
 * Converts Mapbox features into polyline strings and parses bracketed coordinate text into Mapbox
 * points. A point becomes a closed five-vertex box, a polygon keeps only its outer ring, and a
 * multipolygon merges all its outer rings into one closed line. Any other geometry gives null.
 */
package com.galrotra.map.utils

import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.getAdjustedEnvelopeAroundPoint
import com.galrotra.geometry.utils.toPolyline
import timber.log.Timber

/**
 * Converts a [Feature] object into a polyline string.
 * Handles [Point], [Polygon], and [MultiPolygon] geometries.
 * @return The polyline string, or null if the geometry is not supported.
 */
fun Feature.toPolyline(): String? =
    when (val geometry = geometry()) {
        is Point -> {
            // A bare point has no area, so it is first widened into an envelope around it, using
            // fixed arguments, and then encoded.
            val envelope = geometry.toONXPoint().getAdjustedEnvelopeAroundPoint(
                10,
                1.272727
            )
            ONXPolygon(
                listOf(
                    envelope.lowerLeft,
                    envelope.upperLeft,
                    envelope.upperRight,
                    envelope.lowerRight,
                    envelope.lowerLeft
                )
            ).toPolyline()
        }

        is Polygon -> geometry.outer()?.toPolyline(5)
        is MultiPolygon -> {
            // Outer rings are appended in order, e.g. A,B,C,A followed by D,E,D gives
            // A,B,C,A,D,E,D; inner rings are dropped.
            val coordinates = mutableListOf<Point>()
            geometry.polygons()?.forEach { polygon ->
                polygon.outer()?.coordinates()?.let { coordinates.addAll(it) }
            }

            // Closes the merged line: in the example above, A is appended at the end; an empty
            // list stays empty.
            val first = coordinates.firstOrNull()
            if (first != null && first != coordinates.lastOrNull()) {
                coordinates.add(first)
            }

            LineString
                .fromLngLats(coordinates)
                .toPolyline(5)
        }

        else -> null
    }

fun jsonToPoint(pointJson: String) =
    try {
        // The length check runs before trimming, so surrounding spaces count toward the five
        // characters.
        if (pointJson.length < 5) {
            null
        } else {
            // Drops the first and last character, e.g. "[1.5,2.5]" gives 1.5 as longitude and 2.5
            // as latitude; any third value is ignored.
            val parts =
                pointJson
                    .trim()
                    .let { it.substring(1, it.lastIndex) } // remove brackets
                    .split(',')

            if (parts.size > 1) {
                Point.fromLngLat(
                    parts[0].toDouble(),
                    parts[1].toDouble()
                )
            } else {
                null
            }
        }
    } catch (e: Exception) {
        // Parse failures, such as a non-numeric part, are logged and give null.
        Timber.w(e, "Failed to parse point $pointJson")
        null
    }
