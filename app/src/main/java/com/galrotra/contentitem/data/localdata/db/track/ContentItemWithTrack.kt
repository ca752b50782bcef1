/*
 * Carries one result row of TrackDao's joins of a content item with its track. Each field is
 * matched by its @ColumnInfo name to a column those queries select. The identity, name, notes,
 * bounds, timestamps, sync flags and permissions come from the content item table. Style, weight,
 * color and geometry come from the track table.
 */
package com.galrotra.contentitem.data.localdata.db.track

import androidx.room.ColumnInfo
import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.entity.TrackpointDto
import kotlinx.datetime.Instant

/**
 * geometry is nullable because the NO_GEOMETRY queries don't select that column. hasBeenShared
 * reads the SHARED_BY column. The three Instant fields hold the created, updated and
 * lastUpdatedOnServer columns, and only lastUpdatedOnServer may be null.
 */
data class ContentItemWithTrack (
    @ColumnInfo(index = true, name = CONTENT_ITEM_UUID)
    val uuid: String,
    @ColumnInfo(name = USER_UUID)
    val userUUID: String,
    @ColumnInfo(name = TABLE_CONTENT_ITEM_NAME)
    val name: String,
    @ColumnInfo(name = CONTENT_ITEM_NOTES)
    val notes: String,
    @ColumnInfo(name = TABLE_TRACK_GEOMETRY)
    val geometry: List<TrackpointDto>?,
    @ColumnInfo(name = TABLE_TOP_LATITUDE)
    val topLatitude: Double,
    @ColumnInfo(name = TABLE_BOTTOM_LATITUDE)
    val bottomLatitude: Double,
    @ColumnInfo(name = TABLE_RIGHT_LONGITUDE)
    val rightLongitude: Double,
    @ColumnInfo(name = TABLE_LEFT_LONGITUDE)
    val leftLongitude: Double,
    @ColumnInfo(name = CREATED)
    val created: Instant,
    @ColumnInfo(name = UPDATED)
    val updated: Instant,
    @ColumnInfo(name = IS_VISIBLE)
    val isVisible: Boolean,
    @ColumnInfo(name = SHARED_BY)
    val hasBeenShared: Boolean,
    @ColumnInfo(name = IS_ON_SERVER, index = true)
    val isOnServer: Boolean,
    @ColumnInfo(name = IS_DELETED)
    val isDeleted: Boolean,
    @ColumnInfo(name = IS_AHEAD_OF_SERVER, index = true)
    val isAheadOfServer: Boolean,
    @ColumnInfo(name = MARKUP_PERMISSIONS)
    val permissions: MarkupPermissions,
    @ColumnInfo(name = TRACK_LINE_WEIGHT)
    val weight: LineWeight,
    @ColumnInfo(name = TRACK_LINE_STYLE)
    val style: LineStyle,
    @ColumnInfo(name = TRACK_COLOR)
    val trackColor: RGBAColor,
    @ColumnInfo(name = LAST_UPDATED_ON_SERVER, index = true)
    val lastUpdatedOnServer: Instant?
)
