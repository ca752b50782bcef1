/*
 * Models a recorded track as a markup whose geometry and per-point timestamps are stored together
 * in one GeoJSON Feature. The constructor passes its fields to MultiPointMarkupDto with the type
 * fixed to TRACK. The companion builds that Feature from trackpoints, with coordinates under
 * geometry and timestamps under properties.point_intervals. It also reads the coordinates and
 * intervals back and pairs them by index into trackpoints. The trackpoints also yield the bounding
 * box for the four latitude and longitude fields, and the timestamps yield the track's duration.
 */
package com.galrotra.markups.data.dto

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon
import com.galrotra.common.geometry.toPoint
import com.galrotra.common.logError
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.GeoJsonizer.buildPoint
import com.galrotra.common.utils.GeoJsonizer.toGeoJsonColorArray
import com.galrotra.common.utils.toDate
import com.galrotra.common.utils.toEpochMilli
import com.galrotra.common.utils.getLocalDateTimeFromEpochMilli
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.dto.extensions.GeoJsonizerTrackpoint.toGeoJsonArray
import com.galrotra.markups.data.dto.extensions.markupDefaultName
import com.galrotra.markups.data.dto.extensions.toBoundingBox

import java.time.LocalDateTime
import java.util.Date
import java.util.UUID

/**
 * Defaults give each new instance a random uuid, the current time for created and updated, and a
 * name built from the current time. New instances also start as not on the server and ahead of it.
 * If the current time cannot be converted to a Date, construction fails with an error.
 */
data class TrackDto(
    override val uuid: String = UUID.randomUUID().toString(),
    override val userUUID: String,
    override val name: String = createDefaultName(),
    override val notes: String = "",
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val created: Date = LocalDateTime.now().toDate() ?: error("Failed to get now date"),
    override val updated: Date = LocalDateTime.now().toDate() ?: error("Failed to get now date"),
    override val isSelected: Boolean = false,
    override val hasBeenShared: Boolean = false,
    override val isOnServer: Boolean = false,
    override val isDeleted: Boolean = false,
    override val isAheadOfServer: Boolean = true,
    override val waypointColor: RGBAColor? = null,
    override val permissions: MarkupPermissions? = null,
    val weight: LineWeight = DEFAULT_WEIGHT,
    val style: LineStyle = DEFAULT_STYLE,
    val fillColor: RGBAColor = MultiPointMarkupDto.DEFAULT_FILL_COLOR,
    val color: RGBAColor = DEFAULT_COLOR,
    val time: Long,
) : MultiPointMarkupDto(
    uuid, 
    userUUID, 
    hasBeenShared, 
    name, 
    isSelected, 
    notes, 
    created, 
    updated, 
    geoJson,
    topLatitude,
    bottomLatitude,
    rightLongitude,
    leftLongitude,
    isOnServer,
    isDeleted,
    isAheadOfServer,
    MarkupType.TRACK,
    waypointColor,
    permissions,
    weight,
    style,
    fillColor,
    color,
) {
    // These overrides point the parent's defaults at the companion constants, so the defaults are
    // cyan, dashed and thin.
    override val defaultColor: RGBAColor = DEFAULT_COLOR

    override val defaultStyle: LineStyle = DEFAULT_STYLE

    override val defaultWeight: LineWeight = DEFAULT_WEIGHT

    // Builds the name from created rather than the current time, so the default name stays tied to
    // when the track was made. This can differ slightly from the constructor's default name, which
    // reads the clock separately.
    override fun getDefaultName(): String {
        return createDefaultName(created)
    }

    companion object {
        val DEFAULT_COLOR = RGBAColor.CYAN
        val DEFAULT_STYLE = LineStyle.DASH
        val DEFAULT_WEIGHT = LineWeight.THIN

        /**
         * The date defaults to the current time, and the "Track" prefix is combined with it by
         * markupDefaultName.
         */
        fun createDefaultName(date: Date = com.galrotra.common.utils.now()): String {
            return "Track".markupDefaultName(date)
        }

        /**
         * Follows geometry.coordinates and turns each coordinate array into a point with
         * buildPoint. A missing level at any step yields an empty list. A level of the wrong JSON
         * kind, such as a geometry that is not an object, throws inside the try.
         */
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> = try {
            geoJson
                ?.get("geometry")
                ?.asJsonObject
                ?.get("coordinates")
                ?.asJsonArray
                ?.map { coord ->
                    coord
                        .asJsonArray
                        .buildPoint()
                } ?: listOf<ONXPoint>()
        } catch (e: Exception) {
            (
                RuntimeException(
                    "Unable to deserialize points from track geoJson: $geoJson",
                    e,
                )
            ).logError()

            // Parsing failures are logged and then treated the same as a track with no points.
            listOf<ONXPoint>()
        }

        /**
         * Unlike the coordinate reader, this has no try/catch, so a malformed interval throws to
         * the caller. If an epoch value cannot be converted, the current time is used for that
         * point.
         */
        fun generatePointIntervalsFromGeoJson(geoJson: JsonObject?): List<LocalDateTime> = geoJson
            ?.get("properties")
            ?.asJsonObject
            ?.get("point_intervals")
            ?.asJsonArray
            ?.map { point ->
                point.asLong.getLocalDateTimeFromEpochMilli() ?: LocalDateTime.now()
            } ?: listOf()

        fun generateTrackPointsFromGeoJson(geoJson: JsonObject?): List<TrackpointDto> {
            val coords = generateCoordsFromGeoJson(geoJson)
            val intervals = generatePointIntervalsFromGeoJson(geoJson)

            // The two lists must line up one to one. For example, 3 coordinates with 2 intervals
            // give an empty list rather than a partial track.
            if (coords.size != intervals.size) {
                return listOf()
            }

            // A point without altitude gets 0.
            return coords.mapIndexed { index, point ->
                TrackpointDto(
                    point.latitude,
                    point.longitude,
                    point.altitude ?: 0,
                    intervals[index],
                )
            }
        }

        /**
         * Color, style and weight go into properties only when they are non-null. point_intervals
         * is always written, even when it is empty.
         */
        fun generateTrackGeoJson(trackpoints: List<TrackpointDto>, color: JsonArray?, style: JsonElement?, weight: JsonElement?): JsonObject {
            val geoJsonObject = JsonObject()
            geoJsonObject.addProperty("type", "Feature")

            val coordinates = JsonArray()
            val intervals = JsonArray()
            trackpoints.forEach { trackpoint ->
                coordinates.add(trackpoint.toGeoJsonArray())
                // Each timestamp is written as a one-element array. The readers call asLong on
                // each entry, and Gson resolves asLong on a single-element array to that element's
                // value.
                val interval = JsonArray().also {
                    it.add(trackpoint.created.toEpochMilli())
                }
                intervals.add(interval)
            }

            val geometry = JsonObject().apply {
                addProperty("type", "LineString")
                add("coordinates", coordinates)
            }

            val properties = JsonObject().apply {
                add("point_intervals", intervals)
                color?.let {
                    add("color", it)
                }
                style?.let {
                    add("style", it)
                }
                weight?.let {
                    add("weight", it)
                }
            }

            geoJsonObject.add("geometry", geometry)
            geoJsonObject.add("properties", properties)

            return geoJsonObject
        }

        /**
         * Wraps the trackpoints as a polygon and converts the polygon's envelope into the bounding
         * box.
         */
        fun calculateBoundaries(trackpoints: List<TrackpointDto>): BoundingBox = trackpoints.map { point ->
            ONXGeometry.ONXPoint(latitude = point.latitude, longitude = point.longitude, altitude = point.altitude)
        }.let { ONXPolygon(it).envelope.toBoundingBox() }

        /**
         * Builds a Mapbox Feature from the points alone, without point_intervals. The color is
         * converted to its GeoJSON array form, while style and weight are stored as string
         * primitives.
         */
        fun convertPropertiesToFeature(coords: List<ONXPoint>, color: RGBAColor?, style: String?, weight: String?): Feature {
            val feature =
                Feature.fromGeometry(
                    LineString.fromLngLats(
                        coords.map { it.toPoint() },
                    ),
                )
            color?.let {
                feature.addProperty("color", it.toGeoJsonColorArray())
            }
            style?.let {
                feature.addProperty("style", JsonPrimitive(it))
            }
            weight?.let {
                feature.addProperty("weight", JsonPrimitive(it))
            }
            return feature
        }

        /**
         * Returns the span from the first to the last interval. For example, intervals of 1000,
         * 4000 and 9000 give 9000 - 1000 = 8000. A single interval gives 0, and missing properties
         * also give 0.
         */
        fun extractTime(geoJson: JsonObject): Long {
            val propertiesObject = geoJson["properties"]?.asJsonObject ?: return 0L
            val pointIntervalsArray = propertiesObject.get("point_intervals")?.asJsonArray

            // return 0 if no point_intervals array or it has a length of zero
            if (pointIntervalsArray == null || pointIntervalsArray.size() == 0) return 0L

            // otherwise, get the difference between the last and the first point interval and return it
            return pointIntervalsArray[pointIntervalsArray.count() - 1].asLong - pointIntervalsArray[0].asLong
        }

    }
}
