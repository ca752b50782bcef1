/*
 * Holds one member's state as a value type: a nullable id, url, points, timestamp and join date,
 * plus online and owner flags and name initials.
 */
package com.galrotra.common.location

import com.galrotra.geometry.ONXPoint
import java.time.ZonedDateTime

data class LocationSharingMember(
    val id: String?,
    val isOnline: Boolean,
    val url: String?,
    val points: List<ONXPoint>?,
    val nameInitials: String,
    val timestamp: Long?,
    val isOwner: Boolean,
    val joinDate: ZonedDateTime?,
)
