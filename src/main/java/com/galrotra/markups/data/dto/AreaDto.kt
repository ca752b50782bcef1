/*
 * Models an area markup as an immutable record that carries a polygon's GeoJSON together with its
 * latitude and longitude bounds, and forwards every field to MultiPointMarkupDto with the markup
 * type fixed to AREA. Changing the outline goes through updatePoints, which rebuilds the GeoJSON
 * and recomputes the bounds from the same points so the two stay in step. Companion helpers turn
 * points or stored GeoJSON back into bounds and point lists.
 */
package com.galrotra.markups.data.dto

import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.GeometryEngineUtil
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon
import com.galrotra.common.logError
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.now
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.common.utils.toDate
import com.galrotra.markups.data.dto.creators.AreaCreator
import com.galrotra.markups.data.dto.extensions.markupDefaultName
import com.galrotra.markups.data.dto.extensions.toBoundingBox
import java.time.LocalDateTime
import java.util.Date
import java.util.UUID

/**
 * Bounds are passed in rather than derived, so a caller building one directly must keep the four
 * edges consistent with geoJson; created and updated default to the current time and throw if the
 * date conversion yields null.
 */
data class AreaDto(
    override val uuid: String = UUID.randomUUID().toString(),
    override val userUUID: String,
    override val name: String = markupDefaultName("Area"),
    override val notes: String = "",
    override val created: Date = LocalDateTime.now().toDate() ?: error("Failed to get now date"),
    override val updated: Date = LocalDateTime.now().toDate() ?: error("Failed to get now date"),
    override val geoJson: JsonObject,
    override val topLatitude: Double,
    override val bottomLatitude: Double,
    override val rightLongitude: Double,
    override val leftLongitude: Double,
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
    markupType = MarkupType.AREA,
    waypointColor = waypointColor,
    permissions = permissions,
    weight = weight,
    style = style,
    fillColor = fillColor,
    color = color,
) {

    // These hold the same values as the companion's DEFAULT_COLOR, DEFAULT_STYLE and
    // DEFAULT_WEIGHT.
    override val defaultColor: RGBAColor = RGBAColor.ORANGE
    override val defaultStyle: LineStyle = LineStyle.SOLID
    override val defaultWeight: LineWeight = LineWeight.NORMAL

    // Recomputed on each read from the creation date rather than the current time, so it stays the
    // same for a given record.
    val defaultName: String
        get() = createDefaultName(created)

    // Returns a new copy instead of mutating; the current weight, style, fill and line colors are
    // written into the regenerated GeoJSON, while name, notes and flags carry over unchanged.
    fun updatePoints(points: List<ONXPoint>): AreaDto {
        val geoJson = AreaCreator.generateGeoJson(points, "Polygon", false, weight, style, fillColor, color)
        val boundaries = calculateBoundaries(points)

        return copy(
            geoJson = geoJson,
            topLatitude = boundaries.topLatitude,
            bottomLatitude = boundaries.bottomLatitude,
            rightLongitude = boundaries.rightLongitude,
            leftLongitude = boundaries.leftLongitude,
        )
    }

    companion object {
        val DEFAULT_WEIGHT: LineWeight = LineWeight.NORMAL
        val DEFAULT_STYLE: LineStyle = LineStyle.SOLID
        val DEFAULT_COLOR = RGBAColor.ORANGE

        /**
         * Defaults to the current time, whereas the defaultName property passes created.
         */
        fun createDefaultName(date: Date = now()): String {
            return markupDefaultName("Area", date)
        }

        /**
         * Derives the edges from the envelope of the polygon built from the given points.
         */
        fun calculateBoundaries(points: List<ONXPoint>): BoundingBox {
            val polygon = ONXPolygon(points)
            val envelope = polygon.envelope
            return envelope.toBoundingBox()
        }

        /**
         * Parses the outer ring back into points first, so malformed GeoJSON becomes an empty
         * point list before the polygon is built.
         */
        fun calculateBoundaries(geoJson: JsonObject): BoundingBox {
            val polygonPoints = generateCoordsFromGeoJson(geoJson)
            val polygon = ONXPolygon(polygonPoints)
            val boundingBox = GeometryEngineUtil.getBoundingBox(polygon)
            return boundingBox.toBoundingBox()
        }

        /**
         * Reads geometry.coordinates[0], the first ring only; a null input or any missing key
         * yields an empty list through orEmpty, and any exception while parsing is logged and also
         * yields an empty list.
         */
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> {
            return try {
                geoJson
                    ?.get("geometry")
                    ?.asJsonObject
                    ?.get("coordinates")
                    ?.asJsonArray
                    ?.get(0)
                    ?.asJsonArray
                    ?.map { GeoJsonizer.buildPoint(it.asJsonArray) }
                    .orEmpty()
                    .let { coordinates ->
                        // Drop the closing point that repeats the first one
                        when {
                            // For example [A, B, C, A] becomes [A, B, C], while a three-element
                            // list such as [A, B, A] is kept whole because the size must exceed 3.
                            coordinates.size > 3 && coordinates.first() == coordinates.last() -> coordinates.subList(0, coordinates.lastIndex)
                            else -> coordinates
                        }
                    }
            } catch (e: Exception) {
                // The raw GeoJSON goes into the message so the logged error shows the input that
                // failed.
                val error = RuntimeException("Unable to deserialize points from area geoJson: $geoJson", e)
                logError(error)
                emptyList()
            }
        }
    }
}
