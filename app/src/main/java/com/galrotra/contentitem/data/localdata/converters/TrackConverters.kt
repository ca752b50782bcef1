/*
 * Converts tracks between the Track model and the local storage records for them. Reading takes a
 * ContentItemWithTrack and rebuilds the track's GeoJSON from its stored trackpoints, colour, style
 * and weight. Writing splits a Track into two records. A ContentItemEntity of type TRACK holds the
 * name, timestamps and sync flags. A TrackEntity holds notes, bounds, permissions and the geometry
 * and styling parsed back out of the GeoJSON. Timestamps move between java.util.Date and Instant
 * as epoch milliseconds.
 */
package com.galrotra.contentitem.data.localdata.converters

import com.talretro.domain.data.ContentItemType
import com.google.gson.JsonObject
import com.galrotra.common.time.toKotlinInstant
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.contentitem.data.localdata.db.track.ContentItemWithTrack
import com.galrotra.contentitem.data.localdata.db.track.TrackEntity
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.creators.TrackCreator
import java.util.Date

/**
 * A null geometry yields an empty JsonObject instead of generated GeoJSON. The fill colour is
 * always the default because no fill colour is stored, and a null lastUpdatedOnServer stays null.
 */
fun ContentItemWithTrack.toTrack(): Track = Track(
    uuid = uuid,
    userUUID = userUUID,
    name = name,
    notes = notes,
    geoJson = geometry?.let { points: List<TrackpointDto> ->
        TrackCreator.generateTrackGeoJson(points, trackColor, style, weight)
    } ?: JsonObject(),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    created = Date(created.toEpochMilliseconds()),
    updated = Date(updated.toEpochMilliseconds()),
    isSelected = isVisible,
    hasBeenShared = hasBeenShared,
    isOnServer = isOnServer,
    isDeleted = isDeleted,
    isAheadOfServer = isAheadOfServer,
    null,
    permissions = permissions.toLegacyPermissions(),
    weight = weight,
    style = style,
    fillColor = MultiPointMarkup.DEFAULT_FILL_COLOR,
    color = trackColor,
    lastUpdatedOnServer = lastUpdatedOnServer?.let { Date(it.toEpochMilliseconds()) }
)

/**
 * Tracks are saved as TRACK content items; notes and geometry go to TrackEntity instead.
 */
fun Track.toContentItemEntity() = ContentItemEntity(
    contentItemId = uuid,
    name = name,
    updatedAt = updated.toKotlinInstant(),
    createdAt = created.toKotlinInstant(),
    contentItemType = ContentItemType.TRACK,
    isAheadOfServer = isAheadOfServer,
    isOnServer = isOnServer,
    deleted = isDeleted,
)

/**
 * Colour, weight and style come from parsing geoJson, not from the Track's own color, weight and
 * style fields, so they persist only if the GeoJSON carries them. Null permissions are stored as a
 * default MarkupPermissions.
 */
fun Track.toTrackEntity() = TrackEntity(
    uuid = uuid,
    userUUID = userUUID,
    notes = notes,
    geometry = Track.generateTrackPointsFromGeoJson(geoJson),
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    isVisible = isSelected,
    hasBeenShared = hasBeenShared,
    trackColor = Line.Companion.extractColor(geoJson),
    weight = Line.Companion.extractWeight(geoJson),
    style = Line.Companion.extractStyle(geoJson),
    permissions = permissions?.toNewPermissions()
        ?: com.talretro.domain.data.MarkupPermissions(),
    lastUpdatedOnServer = if (lastUpdatedOnServer != null) {
        lastUpdatedOnServer?.toKotlinInstant()
    } else {
        null
    },
)
