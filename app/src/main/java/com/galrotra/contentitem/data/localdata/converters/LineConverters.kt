/*
 * Converts distance lines between the markup Line model and database rows, in the same way the
 * area converters handle areas. Writing produces a ContentItemEntity tagged DISTANCE plus a
 * LineEntity holding geometry, bounds, styling and permissions. Reading a ContentItemWithLine
 * rebuilds the Line and its GeoJSON from the stored points, color, style and weight. Lines keep no
 * fill color when written, so reading always supplies the default one.
 */
package com.galrotra.contentitem.data.localdata.converters

import com.talretro.domain.data.ContentItemType
import com.talretro.domain.data.MarkupPermissions
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.contentitem.data.localdata.db.line.ContentItemWithLine
import com.galrotra.contentitem.data.localdata.db.line.LineEntity
import com.galrotra.geometry.ONXLineString
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.creators.LineCreator
import java.util.Date

/**
 * Map from a [ContentItemWithLine] to a [Line].
 */
fun ContentItemWithLine.toLine(): Line {
    // Rebuild the line GeoJSON from the stored points, or fall back to an empty object
    val geoJson = geometry?.points?.let { points ->
        LineCreator.generateLineGeoJson(
            points,
            lineColor.toJsonArray(),
            JsonPrimitive(style.geoJsonString),
            JsonPrimitive(weight.geoJsonString)
        )
    } ?: JsonObject()

    // Stored instants become Date values through epoch milliseconds. The fill color argument is
    // always MultiPointMarkup.DEFAULT_FILL_COLOR because toLineEntity stores none, so any other
    // fill color on a written Line is lost on a round trip.
    return Line(
        uuid,
        userUUID,
        name,
        notes,
        geoJson,
        topLatitude,
        bottomLatitude,
        rightLongitude,
        leftLongitude,
        Date(created.toEpochMilliseconds()),
        Date(updated.toEpochMilliseconds()),
        isVisible,
        hasBeenShared,
        isOnServer,
        isDeleted,
        isAheadOfServer,
        null,
        permissions.toLegacyPermissions(),
        weight,
        style,
        MultiPointMarkup.DEFAULT_FILL_COLOR,
        lineColor,
        lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) }
    )
}

/**
 * Map from a [Line] to a [ContentItemEntity].
 */
fun Line.toContentItemEntity(): ContentItemEntity {
    // Only the shared metadata is stored in this row. The DISTANCE contentItemType is what marks
    // it as a line rather than an area, which is tagged AREA.
    return ContentItemEntity(
        contentItemId = uuid,
        name = name,
        updatedAt = updated.toKotlinInstant(),
        createdAt = created.toKotlinInstant(),
        contentItemType = ContentItemType.DISTANCE,
        isAheadOfServer = isAheadOfServer,
        isOnServer = isOnServer,
        deleted = isDeleted
    )
}

/**
 * Map from a [Line] to a [LineEntity].
 */
fun Line.toLineEntity(): LineEntity {
    // Color, weight and style come from parsing geoJson, not from the Line's own fields.
    // isSelected is saved as isVisible, and null permissions become a default-constructed
    // MarkupPermissions.
    return LineEntity(
        uuid = uuid,
        userUUID = userUUID,
        notes = notes,
        geometry = ONXLineString(Line.generateCoordsFromGeoJson(geoJson)),
        topLatitude = topLatitude,
        bottomLatitude = bottomLatitude,
        rightLongitude = rightLongitude,
        leftLongitude = leftLongitude,
        isVisible = isSelected,
        hasBeenShared = hasBeenShared,
        lineColor = Line.extractColor(geoJson),
        weight = Line.extractWeight(geoJson),
        style = Line.extractStyle(geoJson),
        permissions = permissions?.toNewPermissions() ?: MarkupPermissions(),
        lastUpdatedOnServer = lastUpdatedOnServer?.toKotlinInstant()
    )
}
