/*
 * Converts areas between the markup Area model and database rows. Writing splits one Area into a
 * ContentItemEntity, which holds name, timestamps and sync flags tagged as AREA, and an
 * AreaEntity, which holds geometry, bounds, styling and permissions. Reading takes a
 * ContentItemWithArea that carries both sets of fields and rebuilds the Area, regenerating its
 * GeoJSON from the stored points and style. Styling is parsed back out of the GeoJSON when
 * writing, so the JSON and the entity columns must agree.
 */
package com.galrotra.contentitem.data.localdata.converters

import com.talretro.domain.data.ContentItemType
import com.talretro.domain.data.MarkupPermissions
import com.google.gson.JsonObject
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.contentitem.data.localdata.db.area.AreaEntity
import com.galrotra.contentitem.data.localdata.db.area.ContentItemWithArea
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.creators.AreaCreator
import java.util.Date

fun ContentItemWithArea.toArea(): Area {
    // Rebuild the polygon GeoJSON from the stored points, or fall back to an empty object
    val geoJson = geometry?.points?.let { points ->
        AreaCreator.generateGeoJson(points, "Polygon", false, weight, style, fillColor, lineColor)
    } ?: JsonObject()

    // Timestamps go from Kotlin instants to java.util.Date through epoch milliseconds, and a null
    // lastUpdatedOnServer stays null.
    return Area(
        uuid,
        userUUID,
        name,
        notes,
        Date(createdAt.toEpochMilliseconds()),
        Date(updatedAt.toEpochMilliseconds()),
        geoJson,
        topLatitude,
        bottomLatitude,
        rightLongitude,
        leftLongitude,
        isVisible,
        hasBeenShared,
        isOnServer,
        deleted,
        isAheadOfServer,
        null,
        permissions.toLegacyPermissions(),
        weight,
        style,
        fillColor,
        lineColor,
        lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) }
    )
}

fun Area.toContentItemEntity(): ContentItemEntity {
    return ContentItemEntity(
        contentItemId = uuid,
        name = name,
        updatedAt = updated.toKotlinInstant(),
        createdAt = created.toKotlinInstant(),
        contentItemType = ContentItemType.AREA,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        deleted = isDeleted
    )
}

/**
 * Geometry, line color, weight, style and fill color are all parsed from geoJson rather than taken
 * from other Area fields. isSelected is stored as isVisible, and null permissions become a
 * default-constructed MarkupPermissions.
 */
fun Area.toAreaEntity(): AreaEntity {
    return AreaEntity(
        uuid = uuid,
        userUUID = userUUID,
        notes = notes,
        geometry = ONXPolygon(Area.generateCoordsFromGeoJson(geoJson)),
        topLatitude = topLatitude,
        bottomLatitude = bottomLatitude,
        rightLongitude = rightLongitude,
        leftLongitude = leftLongitude,
        isVisible = isSelected,
        hasBeenShared = hasBeenShared,
        lineColor = Area.extractColor(geoJson),
        weight = Area.extractWeight(geoJson),
        style = Area.extractStyle(geoJson),
        permissions = permissions?.toNewPermissions() ?: MarkupPermissions(),
        fillColor = Area.extractFillColor(geoJson),
        lastUpdatedOnServer = this.lastUpdatedOnServer?.toKotlinInstant(),

    )
}
