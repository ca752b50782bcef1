/*
 * Builds AreaDto records for polygon markups. `create` turns a point list into a GeoJSON Feature
 * through the inherited `generateGeoJson` and computes a bounding box from the polygon's envelope.
 * It then copies both into the DTO along with the caller's flags and styling. The overridden
 * `buildCoordinatesArray` closes the ring and adds the extra outer array that polygon coordinates
 * need. The orange, solid and normal defaults decide which style properties `generateGeoJson`
 * leaves out.
 */
package com.galrotra.markups.data.dto.creators

import com.google.gson.JsonArray
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.now
import com.galrotra.common.utils.toDate
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.dto.AreaDto
import com.galrotra.markups.data.dto.BoundingBox
import com.galrotra.markups.data.dto.MultiPointMarkupDto
import com.galrotra.markups.data.dto.extensions.markupDefaultName
import com.galrotra.markups.data.dto.extensions.toBoundingBox
import java.time.LocalDateTime
import java.util.Date
import java.util.UUID

object AreaCreator: MultiPointMarkupCreator() {

    override val defaultColor: RGBAColor = RGBAColor.ORANGE
    override val defaultStyle: LineStyle = LineStyle.SOLID
    override val defaultWeight: LineWeight = LineWeight.NORMAL

    /**
     * `generateGeoJson` writes this value as the geometry type, so area geometries are always
     * tagged "Polygon".
     */
    override val geoJsonType: String = "Polygon"
    override fun is3D(): Boolean = false

    /**
     * Produces a single ring inside an outer array. Points A, B, C give [[A, B, C, A]]. Two points
     * A, B give [[A, B]] with no closing point. An empty list gives [[]].
     */
    override fun buildCoordinatesArray(points: List<ONXPoint>): JsonArray {
        val coordArray = JsonArray()
        points.forEach { coordArray.add(GeoJsonizer.to2DGeoJsonArray(it)) }

        // Append the first point again to close the ring
        val master = points.firstOrNull()
        // The first point is repeated only for three or more points, and only when the last point
        // is not already equal to the first. The check uses `!=`, which is equals, so an already
        // closed ring is not closed twice.
        if (points.size >= 3 && master != null && master != points.last()) {
            coordArray.add(GeoJsonizer.to2DGeoJsonArray(master))
        }

        // Wrap once in outer array
        return JsonArray().apply { add(coordArray) }
    }

    /**
     * The default name is built by `markupDefaultName` from the "Area" label and the given date,
     * which defaults to the current time.
     */
    fun createDefaultName(date: Date = now()): String = markupDefaultName("Area", date)

    /**
     * The box comes from the envelope of a polygon built from the raw points, so it covers their
     * extreme latitudes and longitudes.
     */
    fun calculateBoundaries(points: List<ONXPoint>): BoundingBox {
        val env = ONXGeometry.ONXPolygon(points).envelope
        return env.toBoundingBox()
    }

    /**
     * Each Date default is computed in its own call, so `created` and `updated` may differ
     * slightly. Each default throws IllegalStateException if `toDate` returns null. New areas
     * default to `isAheadOfServer` true.
     */
    fun create(
        uuid: String = UUID.randomUUID().toString(),
        userUUID: String,
        name: String = createDefaultName(),
        notes: String = "",
        points: List<ONXPoint>,
        created: Date = LocalDateTime.now().toDate() ?: throw IllegalStateException("Failed to get now date"),
        updated: Date = LocalDateTime.now().toDate() ?: throw IllegalStateException("Failed to get now date"),
        isSelected: Boolean = false,
        hasBeenShared: Boolean = false,
        isOnServer: Boolean = false,
        isDeleted: Boolean = false,
        isAheadOfServer: Boolean = true,
        waypointColor: RGBAColor? = null,
        permissions: MarkupPermissions? = null,
        weight: LineWeight = AreaDto.DEFAULT_WEIGHT,
        style: LineStyle = AreaDto.DEFAULT_STYLE,
        fillColor: RGBAColor = MultiPointMarkupDto.DEFAULT_FILL_COLOR,
        color: RGBAColor = AreaDto.DEFAULT_COLOR
    ): AreaDto {
        // Only the weight, style, fill color and color that differ from this creator's defaults
        // end up in the properties.
        val geoJson = generateGeoJson(points, "Polygon", false, weight, style, fillColor, color)
        val box = calculateBoundaries(points)

        return AreaDto(
            uuid = uuid,
            userUuid = userUUID,
            name = name,
            notes = notes,
            created = created,
            updated = updated,
            geoJSON = geoJson,
            topLat = box.topLatitude,
            bottomLat = box.bottomLatitude,
            rightLong = box.rightLongitude,
            leftLong = box.leftLongitude,
            isSelected = isSelected,
            hasBeenShared = hasBeenShared,
            isOnServer = isOnServer,
            isDeleted = isDeleted,
            isAheadOfServer = isAheadOfServer,
            waypointColor = waypointColor,
            permissions = permissions,

            weight = weight,
            style = style,
            fillColor =  fillColor,
            color = color,
        )
    }
}
