package com.galrotra.markups.data.entity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import java.util.Date
import kotlinx.datetime.Instant

/**
 * A track recorded by the user; its points, with the time of each in the "point_intervals"
 * property, and its [color], [style] and [weight] are kept in [geoJson], a GeoJSON LineString
 * feature.
 */
data class Track(
    override val uuid: String,
    override val userUUID: String,
    override val name: String,
    override val notes: String,
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
    override val created: Date,
    override val updated: Date,
    override val isSelected: Boolean,
    override val hasBeenShared: Boolean,
    override val isOnServer: Boolean,
    override val isDeleted: Boolean,
    override val isAheadOfServer: Boolean,
    override val waypointColor: RGBAColor?,
    override val permissions: MarkupPermissions?,
    val weight: LineWeight,
    val style: LineStyle,
    val fillColor: RGBAColor,
    val color: RGBAColor,
    override val lastUpdatedOnServer: Date?,
) : MultiPointMarkup(), Markup {
    override val type: MarkupType get() = MarkupType.TRACK

    companion object : GeoJsonProperties(RGBAColor.CYAN, LineStyle.DASH, LineWeight.THIN) {
        /**
         * Pairs each position with its time by index; when the counts differ no point can be
         * trusted, so there are none.
         */
        fun generateTrackPointsFromGeoJson(geoJson: JsonObject?): List<TrackpointDto> {
            val points = points(coordinates(geoJson))
            val times = ((geoJson?.get("properties") as? JsonObject)?.get("point_intervals") as? JsonArray)
                ?.map { it.asLong }
                .orEmpty()
            if (points.size != times.size) return emptyList()
            return points.zip(times) { point, time ->
                TrackpointDto(point.latitude, point.longitude, point.altitude, Instant.fromEpochMilliseconds(time))
            }
        }

        /**
         * A line feature through the points, carrying the colour, style and weight given; one left
         * null is left out of its properties.
         */
        fun convertPropertiesToFeature(coords: List<ONXPoint>, color: RGBAColor?, style: String?, weight: String?): Feature =
            Feature.fromGeometry(LineString.fromLngLats(coords.map { Point.fromLngLat(it.longitude, it.latitude) })).apply {
                color?.let { addProperty("color", it.toJsonArray()) }
                style?.let { addProperty("style", JsonPrimitive(it)) }
                weight?.let { addProperty("weight", JsonPrimitive(it)) }
            }
    }
}
