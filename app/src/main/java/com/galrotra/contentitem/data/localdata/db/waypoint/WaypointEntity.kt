/*
 * Holds one waypoint as a flat data class of plain values, with nested Waypoint radius and wind
 * settings and a nullable point.
 */
package com.galrotra.contentitem.data.localdata.db.waypoint

import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.datetime.Instant

/**
 * Four latitude and longitude bounds sit beside the nullable geometry; only waypointKey and icon
 * have defaults, 0 and "Location".
 */
data class WaypointEntity(
    val waypointKey: Long = 0,
    val uuid: String,
    val userUUID: String,
    val hasBeenShared: Boolean,
    val notes: String?,
    val isVisible: Boolean,
    val geometry: ONXPoint?,
    val topLatitude: Double,
    val bottomLatitude: Double,
    val rightLongitude: Double,
    val leftLongitude: Double,
    val waypointColor: RGBAColor?,
    val permissions: MarkupPermissions,
    val lastUpdatedOnServer: Instant,
    val radius: Waypoint.Radius?,
    val wind: Waypoint.WindSettings?,
    val icon: String = "Location",
)
