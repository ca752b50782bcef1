/*
 * Builds a WaypointDto from one point. create derives a GeoJson Feature through getGeoJson and a
 * bounding box through calculateBoundaries, then copies both, with the caller's fields, into the
 * DTO.
 */
package com.galrotra.markups.data.dto.creators

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.markups.data.dto.BoundingBox
import com.galrotra.markups.data.dto.WaypointDto
import java.util.Date
import java.util.UUID

object WaypointCreator : MarkupCreator() {

    fun calculateBoundaries(point: ONXGeometry.ONXPoint): BoundingBox {
        return BoundingBox.fromPoint(point)
    }

    fun getGeoJson(point: ONXGeometry.ONXPoint, icon: String): JsonObject {
        return JsonObject().apply {
            // The JsonObject is new, so "type" is always absent here and "Feature" is always
            // added.
            if (get("type") == null) add("type", JsonPrimitive("Feature"))

            val property = JsonObject()
            property.addProperty("icon", icon)
            add("properties", property)
            val geometry = JsonObject()
            geometry.addProperty("type", "Point")
            // Coordinates use the two-value array form, unlike the point's full geometry.
            geometry.add("coordinates", GeoJsonizer.to2DGeoJsonArray(point))
            add("geometry", geometry)
        }
    }

    /**
     * created and updated default to two separate Date() calls, so they can differ by a
     * millisecond or so.
     */
    @Suppress("kotlin:S107")
    fun create(
        uuid: String = UUID.randomUUID().toString(),
        name: String = WaypointDto.createDefaultName(),
        notes: String = "",
        created: Date = Date(),
        updated: Date = Date(),
        icon: String = "Location",
        userUUID: String,
        point: ONXGeometry.ONXPoint,
        isSelected: Boolean = false,
        waypointColor: RGBAColor? = null,
    ): WaypointDto {
        // The icon is stored both in the GeoJson properties and in the DTO's icon field, so the
        // two match when the DTO is created.
        val geoJson = getGeoJson(point, icon)
        val box = calculateBoundaries(point)
        return WaypointDto(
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
            waypointColor = waypointColor,
            icon = icon
        )
    }
}
