package com.galrotra.markups.data.dto.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.toEpochMilli
import com.galrotra.common.utils.toDate
import com.galrotra.common.utils.toJsonObject
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.dto.BoundingBox
import com.galrotra.markups.data.dto.MultiPointMarkupDto
import com.galrotra.markups.data.dto.TrackDto
import com.galrotra.markups.data.dto.TrackpointDto
import com.galrotra.markups.data.dto.extensions.GeoJsonizerTrackpoint
import `j$`.time.LocalDateTime
import `j$`.time.ZoneId
import java.util.Date
import java.util.UUID

object TrackCreator : MultiPointMarkupCreator() {

    override fun is3D(): Boolean {
        return true
    }

    override fun getGeoJsonType(): String {
        return "LineString"
    }

    override val defaultColor: RGBAColor = TrackDto.DEFAULT_COLOR

    override val defaultStyle: LineStyle = TrackDto.DEFAULT_STYLE

    override val defaultWeight: LineWeight = TrackDto.DEFAULT_WEIGHT

    /**
     * Generates a track GeoJson from points
     */
    fun generateTrackGeoJson(
        trackpoints: List<TrackpointDto>,
        color: RGBAColor?,
        style: LineStyle?,
        weight: LineWeight?,
    ): JsonObject {
        val geoJson = JsonObject()
        geoJson.addProperty("type", "Feature")

        val coordinates = JsonArray()
        val pointIntervals = JsonArray()
        for (point in trackpoints) {
            val geoJsonArray = GeoJsonizerTrackpoint.toGeoJsonArray(point)
            coordinates.add(geoJsonArray)
            val interval = JsonArray()
            interval.add(point.created.toEpochMilli())
            pointIntervals.add(interval)
        }

        val geometry = JsonObject()
        geometry.addProperty("type", "LineString")
        geometry.add("coordinates", coordinates)
        geoJson.add("geometry", geometry)

        val properties = JsonObject()
        properties.add("point_intervals", pointIntervals)
        color?.let { properties.add("color", GeoJsonizer.toGeoJsonColorArray(it)) }
        style?.let { properties.addProperty("style", it.geoJsonString) }
        weight?.let { properties.addProperty("weight", it.geoJsonString) }
        geoJson.add("properties", properties)

        return geoJson
    }

    @Suppress("kotlin:S107")
    fun create(
        uuid: String = UUID.randomUUID().toString(),
        userUUID: String,
        name: String = TrackDto.createDefaultName(),
        notes: String = "",
        trackpoints: List<TrackpointDto>,
        created: Date = LocalDateTime.now().toDate() ?: throw IllegalStateException("Failed to get now date"),
        updated: Date = LocalDateTime.now().toDate() ?: throw IllegalStateException("Failed to get now date"),
        isSelected: Boolean = false,
        hasBeenShared: Boolean = false,
        isOnServer: Boolean = false,
        isDeleted: Boolean = false,
        isAheadOfServer: Boolean = true,
        waypointColor: RGBAColor? = null,
        permissions: MarkupPermissions? = null,
        weight: LineWeight = TrackDto.DEFAULT_WEIGHT,
        style: LineStyle = TrackDto.DEFAULT_STYLE,
        fillColor: RGBAColor = MultiPointMarkupDto.DEFAULT_FILL_COLOR,
        color: RGBAColor = TrackDto.DEFAULT_COLOR
    ): TrackDto {
        val geoJson = TrackDto.generateTrackGeoJson(
            trackpoints,
            color.toJsonArray(),
            style.geoJsonString.toJsonObject(),
            weight.geoJsonString.toJsonObject()
        )
        val duration =
            if (trackpoints.size > 1) {
                val start = trackpoints.first().created.atZone(ZoneId.systemDefault()).toInstant()
                val end = trackpoints.last().created.atZone(ZoneId.systemDefault()).toInstant()
                end.toEpochMilli() - start.toEpochMilli()
            } else {
                0L
            }
        val box: BoundingBox = TrackDto.calculateBoundaries(trackpoints)
        return TrackDto(
            uuid = uuid,
            userUUID = userUUID,
            name = name,
            notes = notes,
            geoJson = geoJson,
            topLat = box.topLatitude,
            bottomLat = box.bottomLatitude,
            rightLon = box.rightLongitude,
            leftLon = box.leftLongitude,
            created = created,
            updated = updated,
            isSelected = isSelected,
            hasBeenShared = hasBeenShared,
            isOnServer = isOnServer,
            isDeleted = isDeleted,
            isAheadOfServer = isAheadOfServer,
            waypointColor = waypointColor,
            permissions = permissions,
            weight = weight,
            style = style,
            fillColor = fillColor,
            color = color,
            durationMillis = duration
        )
    }
}
