/*
 * Does the same for waypoints. A ContentItemWithWaypoint becomes a Waypoint whose GeoJSON is
 * rebuilt from the stored point, icon, wind and radius. A Waypoint is split into a
 * ContentItemEntity of type WAYPOINT and a WaypointEntity.
 */
package com.galrotra.contentitem.data.localdata.converters

import com.talretro.domain.data.ContentItemType
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.contentitem.data.localdata.db.waypoint.ContentItemWithWaypoint
import com.galrotra.contentitem.data.localdata.db.waypoint.WaypointEntity
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import java.util.Date
import kotlinx.datetime.Instant

/**
 * Null notes become an empty string and a null geometry becomes a point at 0.0, 0.0, so the result
 * always carries a GeoJSON point. lastUpdatedOnServer is read here as non-null.
 */
fun ContentItemWithWaypoint.toWaypoint(): Waypoint = Waypoint(
    uuid = uuid,
    userUUID = userUUID,
    name = name,
    notes = notes ?: "",
    geoJson = WaypointCreator.getGeoJson(geometry ?: ONXPoint(0.0, 0.0, null), icon, wind, radius),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    waypointColor = waypointColor,
    created = Date(createdAt.toEpochMilliseconds()),
    updated = Date(updatedAt.toEpochMilliseconds()),
    isSelected = isVisible,
    hasBeenShared = hasBeenShared,
    isOnServer = isOnServer,
    isDeleted = deleted,
    isAheadOfServer = isAheadOfServer,
    icon = icon,
    permissions = permissions.toLegacyPermissions(),
    lastUpdatedOnServer = Date(lastUpdatedOnServer.toEpochMilliseconds()),
)

fun Waypoint.toContentItemEntity() = ContentItemEntity(
    contentItemId = uuid,
    name = name,
    updatedAt = Instant.fromEpochMilliseconds(updated.time),
    createdAt = Instant.fromEpochMilliseconds(created.time),
    contentItemType = ContentItemType.WAYPOINT,
    isAheadOfServer = isAheadOfServer,
    isOnServer = isOnServer,
    deleted = isDeleted,
)

/**
 * Only the point is parsed from geoJson, while radius, wind and icon are copied from the
 * Waypoint's own fields. A null lastUpdatedOnServer is stored as epoch 0, so after a round trip
 * through toWaypoint it comes back as Date(0) rather than null.
 */
fun Waypoint.toWaypointEntity() = WaypointEntity(
    uuid = uuid,
    userUUID = userUUID,
    hasBeenShared = hasBeenShared,
    notes = notes,
    isVisible = isSelected,
    geometry = Waypoint.getONXPointFromWaypointGeoJson(geoJson),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    waypointColor = waypointColor,
    permissions = permissions?.toNewPermissions()
        ?: com.talretro.domain.data.MarkupPermissions(),
    lastUpdatedOnServer = Instant.fromEpochMilliseconds(lastUpdatedOnServer?.time ?: 0),
    radius = radius,
    wind = windSettings,
    icon = icon
)
