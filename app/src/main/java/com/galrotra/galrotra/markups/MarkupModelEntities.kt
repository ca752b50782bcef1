package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.Waypoint
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * The row as the markup of its kind that the content store keeps: the same GeoJSON and bounds, its
 * drawing properties (or a waypoint's icon) read from the GeoJSON. A route, or a row of no kind,
 * is read as a line.
 */
fun MarkupDatabaseModel.toEntity(): Markup = when (type) {
    MarkupType.WAYPOINT -> Waypoint(
        uuid, userUUID, name, notes.orEmpty(), geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
        created, updated, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, waypointColor, permissions,
        icon = (geoJson.get("properties") as? JsonObject)?.get("icon")?.let { it as? JsonPrimitive }?.asString ?: "Location",
    )
    MarkupType.AREA -> Area(
        uuid, userUUID, name, notes.orEmpty(), created, updated, geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
        isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, waypointColor, permissions,
        Area.extractWeight(geoJson), Area.extractStyle(geoJson), Area.extractFillColor(geoJson), Area.extractColor(geoJson), null,
    )
    MarkupType.TRACK -> Track(
        uuid, userUUID, name, notes.orEmpty(), geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
        created, updated, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, waypointColor, permissions,
        Track.extractWeight(geoJson), Track.extractStyle(geoJson), Track.extractFillColor(geoJson), Track.extractColor(geoJson), null,
    )
    else -> Line(
        uuid, userUUID, name, notes.orEmpty(), geoJson, topLatitude, bottomLatitude, rightLongitude, leftLongitude,
        created, updated, isSelected, hasBeenShared, isOnServer, isDeleted, isAheadOfServer, waypointColor, permissions,
        Line.extractWeight(geoJson), Line.extractStyle(geoJson), Line.extractFillColor(geoJson), Line.extractColor(geoJson), null,
    )
}
