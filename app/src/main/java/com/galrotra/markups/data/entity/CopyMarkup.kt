package com.galrotra.markups.data.entity

import java.util.Date

/**
 * A new markup of the same kind, owned by [ownerId] under [markupUUID], not yet shared or on the
 * server; without [keepGeoJson] its GeoJSON keeps only its properties (no geometry). [conn] is
 * the caller's open database connection, which the copy does not need.
 */
fun Markup.copyMarkup(ownerId: String, markupUUID: String, keepGeoJson: Boolean, conn: Any?): Markup {
    val geoJson = geoJson.deepCopy().apply { if (!keepGeoJson) remove("geometry") }
    val now = Date()
    return when (this) {
        is Waypoint -> copy(uuid = markupUUID, userUUID = ownerId, geoJson = geoJson, created = now, updated = now, hasBeenShared = false, isOnServer = false, isAheadOfServer = true, permissions = null)
        is Line -> copy(uuid = markupUUID, userUUID = ownerId, geoJson = geoJson, created = now, updated = now, hasBeenShared = false, isOnServer = false, isAheadOfServer = true, permissions = null)
        is Area -> copy(uuid = markupUUID, userUUID = ownerId, geoJson = geoJson, created = now, updated = now, hasBeenShared = false, isOnServer = false, isAheadOfServer = true, permissions = null)
        is Track -> copy(uuid = markupUUID, userUUID = ownerId, geoJson = geoJson, created = now, updated = now, hasBeenShared = false, isOnServer = false, isAheadOfServer = true, permissions = null)
        else -> throw IllegalArgumentException("Unknown markup kind ${this::class.simpleName}")
    }
}

/** The same markup, shown on the map or not. */
fun Markup.copyMarkup(visible: Boolean): Markup = when (this) {
    is Waypoint -> copy(isSelected = visible)
    is Line -> copy(isSelected = visible)
    is Area -> copy(isSelected = visible)
    is Track -> copy(isSelected = visible)
    else -> throw IllegalArgumentException("Unknown markup kind ${this::class.simpleName}")
}
