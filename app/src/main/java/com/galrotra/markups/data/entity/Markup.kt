package com.galrotra.markups.data.entity

import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupPermission
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXBoundingBox
import java.util.Date

/**
 * A markup that the user drew on the map (a waypoint, line, area or track), as the user-created
 * content store keeps it: its place is in [geoJson], its extent in the four bounds.
 */
interface Markup {
    val uuid: String
    val userUUID: String
    val name: String
    val notes: String
    val created: Date
    val updated: Date
    val geoJson: JsonObject
    val topLatitude: Double
    val bottomLatitude: Double
    val rightLongitude: Double
    val leftLongitude: Double
    val isSelected: Boolean
    val hasBeenShared: Boolean
    val isOnServer: Boolean
    val isDeleted: Boolean
    val isAheadOfServer: Boolean
    val waypointColor: RGBAColor?
    val permissions: MarkupPermissions?
    val lastUpdatedOnServer: Date?
    val type: MarkupType

    /** The markup's extent, from its four bounds. */
    val boundingBox: ONXBoundingBox
        get() = ONXBoundingBox(minLat = bottomLatitude, minLon = leftLongitude, maxLat = topLatitude, maxLon = rightLongitude)

    /** Whether the markup was shared with the user with leave to copy it (to edit it as their own). */
    fun hasCopyPermission(): Boolean = permissions?.permissions?.contains(MarkupPermission.COPY) == true

    /** Whether the user [userId] may only look at the markup: it is another user's. */
    fun isReadOnly(userId: String): Boolean = userId != userUUID
}
