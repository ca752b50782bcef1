package com.galrotra.contentitem.data.localdata.db.waypoint

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.datetime.Instant

/**
 * Replicates the data required to fulfill
 * [com.galrotra.contentitem.domain.ContentItem]
 * + [com.galrotra.markups.data.entity.Waypoint]
 * Without duplicating the code in the ContentItem struct
 */
data class ContentItemWithWaypoint(
    @ColumnInfo("content_item_uuid") val uuid: String,
    val name: String,
    @ColumnInfo("updated_at") val updatedAt: Instant,
    @ColumnInfo("created_at") val createdAt: Instant,
    @ColumnInfo("is_ahead_of_server") val isAheadOfServer: Boolean,
    @ColumnInfo("is_on_server") val isOnServer: Boolean,
    val deleted: Boolean,
    @ColumnInfo("user_uuid") val userUUID: String,
    @ColumnInfo("has_been_shared") val hasBeenShared: Boolean,
    val notes: String?,
    @ColumnInfo("is_visible") val isVisible: Boolean,
    val geometry: ONXPoint?,
    @ColumnInfo("top_latitude") val topLatitude: Double,
    @ColumnInfo("bottom_latitude") val bottomLatitude: Double,
    @ColumnInfo("right_longitude") val rightLongitude: Double,
    @ColumnInfo("left_longitude") val leftLongitude: Double,
    @ColumnInfo("icon_color") val waypointColor: RGBAColor?,
    val permissions: MarkupPermissions,
    @ColumnInfo("last_updated_on_server") val lastUpdatedOnServer: Instant,
    val icon: String,
    @Embedded val wind: Waypoint.WindSettings?,
    @Embedded val radius: Waypoint.Radius?,
)
