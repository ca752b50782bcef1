/*
 * Builds LineDto records for polylines. Unlike AreaCreator, `create` does not use the inherited
 * `generateGeoJson`. It calls its own `generateLineGeoJson`, which writes color, style and weight
 * whenever they are non-null rather than only when they differ from a default. It never writes
 * `fill_color`. The bounding box is then read back from the finished GeoJSON through
 * `LineDto.calculateBoundaries`.
 */
package com.galrotra.markups.data.dto.creators

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.toDate
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.common.utils.toJsonObject
import com.galrotra.markups.data.dto.LineDto
import com.galrotra.markups.data.dto.MultiPointMarkupDto
import java.time.LocalDateTime
import java.util.Date
import java.util.UUID

object LineCreator: MultiPointMarkupCreator() {
    /**
     * These defaults take their values from LineDto's constants. They matter only to the inherited
     * `generateGeoJson`, which `create` here does not call.
     */
    override val defaultColor: RGBAColor = LineDto.DEFAULT_COLOR
    override val defaultStyle: LineStyle = LineDto.DEFAULT_STYLE
    override val defaultWeight: LineWeight = LineDto.DEFAULT_WEIGHT

    override val geoJsonType: String = "LineString"
    override fun is3D(): Boolean = false

    /**
     * `fillColor` is stored on the DTO but is not written into its GeoJSON. Each Date default
     * throws IllegalStateException if `toDate` returns null.
     */
    fun create(
        uuid: String = UUID.randomUUID().toString(),
        userUUID: String,
        name: String = LineDto.createDefaultName(),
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
        weight: LineWeight = LineDto.DEFAULT_WEIGHT,
        style: LineStyle = LineDto.DEFAULT_STYLE,
        fillColor: RGBAColor = MultiPointMarkupDto.DEFAULT_FILL_COLOR,
        color: RGBAColor = LineDto.DEFAULT_COLOR
    ): LineDto {
        // Color is turned into a JSON array, and the style and weight strings are parsed into JSON
        // elements, before they are placed under properties.
        val geoJson = generateLineGeoJson(points, color.toJsonArray(), style.geoJsonString.toJsonObject(), weight.geoJsonString.toJsonObject())
        // The boundaries are derived from the GeoJSON just built, so it must be generated first
        // and must already hold the coordinates.
        val box = LineDto.calculateBoundaries(geoJson)

        return LineDto(
            uuid = uuid,
            userUuid = userUUID,
            name = name,
            notes = notes,
            geoJSON = geoJson,
            topLat = box.topLatitude,
            bottomLat = box.bottomLatitude,
            rightLong = box.rightLongitude,
            leftLong = box.leftLongitude,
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
            fillColor =  fillColor,
            color = color,
        )
    }

    /**
     * Two points P and Q give {"type":"Feature","geometry":{"type":"LineString","coordinates":[P,
     * Q]},"properties":{…}}. An empty list gives empty coordinates. The properties object is
     * always present, even when every styling argument is null.
     */
    fun generateLineGeoJson(
        linepoints: List<ONXPoint>,
        color: JsonArray?,
        style: JsonElement?,
        weight: JsonElement?
    ): JsonObject {
        val featureNode = JsonObject()
        featureNode.addProperty("type", "Feature")

        val coordinatesArray = JsonArray()
        // Points are written in 2D and in the given order, with no closing point added.
        for (point in linepoints) {
            coordinatesArray.add(GeoJsonizer.to2DGeoJsonArray(point))
        }
        val geometryNode = JsonObject()
        geometryNode.addProperty("type", "LineString")
        geometryNode.add("coordinates", coordinatesArray)
        featureNode.add("geometry", geometryNode)
        val propertiesNode = JsonObject()
        // A null argument leaves its key out of properties instead of writing a JSON null.
        color?.let { propertiesNode.add("color", color) }
        style?.let { propertiesNode.add("style", style) }
        weight?.let { propertiesNode.add("weight", weight) }
        featureNode.add("properties", propertiesNode)
        return featureNode
    }
}
