package com.galrotra.contentitem.data.localdata.db.track

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.markups.data.entity.TrackpointDto
import kotlinx.datetime.Instant

/**
 * Replicates the data elements found in a Track, as defined by Room structure
 */
@Entity(tableName = "track", indices = [Index(value = ["track_key"], unique = true)])
data class TrackEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "track_key") val trackKey: Long = 0,
    @ColumnInfo("content_item_uuid") val uuid: String,
    @ColumnInfo("user_uuid") val userUUID: String,
    val notes: String,
    val geometry: List<TrackpointDto>?,
    @ColumnInfo("top_latitude") val topLatitude: Double,
    @ColumnInfo("bottom_latitude") val bottomLatitude: Double,
    @ColumnInfo("right_longitude") val rightLongitude: Double,
    @ColumnInfo("left_longitude") val leftLongitude: Double,
    @ColumnInfo("is_visible") val isVisible: Boolean,
    @ColumnInfo("has_been_shared") val hasBeenShared: Boolean,
    @ColumnInfo("line_color") val trackColor: RGBAColor,
    @ColumnInfo("line_weight") val weight: LineWeight,
    @ColumnInfo("line_style") val style: LineStyle,
    val permissions: MarkupPermissions,
    @ColumnInfo("last_updated_on_server") val lastUpdatedOnServer: Instant?,
)
