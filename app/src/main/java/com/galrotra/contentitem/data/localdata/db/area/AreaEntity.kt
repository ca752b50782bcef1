/*
 * Room table holding each area's polygon, its latitude/longitude bounding box, its line and fill
 * styling and its permissions. Each row hangs off a content_item row through its uuid, and
 * deleting that content_item row removes the area rows with it.
 */
package com.galrotra.contentitem.data.localdata.db.area

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPolygon
import kotlinx.datetime.Instant

/**
 * The foreign key makes an area insert fail unless some content_item row has a content_item_id
 * equal to the area's uuid. CASCADE deletes area rows together with their parent.
 */
@Entity(
    tableName = "area",
    foreignKeys = [ForeignKey(
        entity = ContentItemEntity::class,
        parentColumns = arrayOf("content_item_id"),
        childColumns = arrayOf("uuid"),
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * An areaKey of 0 tells Room to let SQLite assign the key. geometry may be null, while the four
 * bounding-box edges are always stored.
 */
data class AreaEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "area_key") val areaKey: Long = 0L,
    @ColumnInfo(name = "uuid") val uuid: String,
    @ColumnInfo(name = "user_uuid") val userUUID: String,

    @ColumnInfo(name = "notes") val notes: String,

    @ColumnInfo(name = "geometry") val geometry: ONXPolygon?,

    @ColumnInfo(name = "top_lat", index = false) val topLatitude: Double,
    @ColumnInfo(name = "bottom_lat", index = false) val bottomLatitude: Double,
    @ColumnInfo(name = "right_long", index = false) val rightLongitude: Double,
    @ColumnInfo(name = "left_long", index = false) val leftLongitude: Double,

    @ColumnInfo(name = "is_visible") val isVisible: Boolean,

    @ColumnInfo(name = "has_been_shared") val hasBeenShared: Boolean = false,
    @ColumnInfo(name = "permissions") val permissions: MarkupPermissions,

    @Embedded @ColumnInfo(name = "line_width") val weight: LineWeight,
    @Embedded @ColumnInfo(name = "line_style") val style: LineStyle,
    @Embedded @ColumnInfo(name = "line_color") val lineColor: RGBAColor,
    @Embedded @ColumnInfo(name = "fill_color") val fillColor: RGBAColor,
    @ColumnInfo(name = "last_updated_on_server") val lastUpdatedOnServer: Instant?,
)
