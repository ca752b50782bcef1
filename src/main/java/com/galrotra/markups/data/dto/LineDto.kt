/*
 * Models a polyline markup that stores its geometry as GeoJSON, caches the bounding-box edges
 * beside it, and carries line styling up to MultiPointMarkupDto with the type fixed to DISTANCE.
 * The companion object supplies the defaults and turns GeoJSON coordinates into points and then
 * into a bounding box. updatePoints builds new GeoJSON from the current color, style and weight,
 * derives the box from that GeoJSON, and returns a copy, leaving this instance unchanged.
 */
package com.galrotra.markups.data.dto

import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.GeometryEngineUtil
import com.galrotra.common.geometry.ONXGeometry.ONXLineString
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.logError
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.now
import com.galrotra.common.utils.toDate
import com.galrotra.common.utils.toJsonObject
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.dto.creators.LineCreator
import com.galrotra.markups.data.dto.extensions.markupDefaultName
import com.galrotra.markups.data.dto.extensions.toBoundingBox
import java.time.LocalDateTime
import java.util.Date
import java.util.UUID

/**
 * The constructor does not check that the four edge values match geoJson, so callers should take
 * them from calculateBoundaries. The defaults for created and updated are computed separately and
 * throw if toDate returns null.
 */
data class LineDto(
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
    val fillColor: RGBAColor = DEFAULT_FILL_COLOR,
    val color: RGBAColor = DEFAULT_COLOR,
) : MultiPointMarkupDto(
    uuid = uuid,
    userUUID = userUUID,
    hasBeenShared = hasBeenShared,
    name = name,
    isSelected = isSelected,
    notes = notes,
    created = created,
    updated = updated,
    geoJson = geoJson,
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    isOnServer = isOnServer,
    isDeleted = isDeleted,
    isAheadOfServer = isAheadOfServer,
    type = MarkupType.DISTANCE,
    waypointColor = waypointColor,
    permissions = permissions,
    weight = weight,
    style = style,
    fillColor = fillColor,
    color = color
) {
    // Uses the created date rather than the current time, so the name stays the same on copies
    // made later.
    val defaultName get() = createDefaultName(created)
    // These overrides expose the companion constants to the base class.
    override val defaultColor = DEFAULT_COLOR
    override val defaultStyle = DEFAULT_STYLE
    override val defaultWeight = DEFAULT_WEIGHT

    companion object {

        val DEFAULT_COLOR = RGBAColor.ORANGE
        val DEFAULT_STYLE = LineStyle.SOLID
        val DEFAULT_WEIGHT = LineWeight.NORMAL

        /**
         * now() is evaluated on each call that omits the date, not once.
         */
        fun createDefaultName(date: Date = now()): String = "Line".markupDefaultName(date)
        /**
         * The points are treated as a single line string when the box is computed.
         */
        fun calculateBoundaries(points: List<ONXPoint>) = GeometryEngineUtil.getBoundingBox(ONXLineString(points)).toBoundingBox()
        fun calculateBoundaries(geoJson: JsonObject) = calculateBoundaries(generateCoordsFromGeoJson(geoJson))

        /**
         * Expects geometry.coordinates to be an array of coordinate arrays. A null geoJson or a
         * missing key gives an empty list. A wrong shape, such as a primitive where an object is
         * expected, throws and is caught below.
         */
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> {
            return try {
                geoJson?.get("geometry")?.asJsonObject?.get("coordinates")?.asJsonArray?.map { coords ->
                    GeoJsonizer.buildPoint(coords.asJsonArray)
                } ?: emptyList()
            } catch (e: Exception) {
                // The error is logged with the whole GeoJSON and its cause, and the method still
                // returns an empty list instead of rethrowing.
                logError(RuntimeException("Unable to deserialize points from line geoJson: $geoJson", e))
                emptyList()
            }
        }
    }

    fun updatePoints(points: List<ONXPoint>): LineDto {
        val geoJson = LineCreator.generateLineGeoJson(
            points = points,
            color = color.toJsonArray(),
            style = style.geoJsonString.toJsonObject(),
            weight = weight.geoJsonString.toJsonObject()
        )
        // The box is computed from the GeoJSON just built, so the cached edges match the stored
        // geometry.
        val theBoundingBox = calculateBoundaries(geoJson)
        // Every other field, including updated and isAheadOfServer, is carried over unchanged by
        // copy.
        return copy(
                geoJson = geoJson,
                topLatitude = theBoundingBox.topLatitude,
                bottomLatitude = theBoundingBox.bottomLatitude,
                rightLongitude = theBoundingBox.rightLongitude,
                leftLongitude = theBoundingBox.leftLongitude,
        )
    }
}
