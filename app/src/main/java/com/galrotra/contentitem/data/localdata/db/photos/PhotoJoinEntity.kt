/*
 * Room entity for content_item_photo_join, linking a photo by its uuid to a content item, with one
 * row per pair.
 */
package com.galrotra.contentitem.data.localdata.db.photos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import kotlinx.datetime.Instant

/**
 * Both foreign keys cascade on delete, so removing a photo or a content item removes its links.
 * The index on each key column lets those cascades and lookups find rows without scanning the
 * whole table.
 */
@Entity(
    tableName = "content_item_photo_join",
    primaryKeys = ["photo_id", "content_item_id"],
    foreignKeys = [
        ForeignKey(
            entity = PhotoEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["photo_id"],
            onDelete = CASCADE
        ),
        ForeignKey(
            entity = ContentItemEntity::class,
            parentColumns = ["content_item_id"],
            childColumns = ["content_item_id"],
            onDelete = CASCADE
        )
    ],
    indices = [
        Index(value = ["photo_id"]),
        Index(value = ["content_item_id"])
    ]
)
data class PhotoJoinEntity(
    @ColumnInfo(name = "photo_id") val photoId: String,
    @ColumnInfo(name = "content_item_id") val contentItemId: String,
    @ColumnInfo(name = "timestamp") val timestamp: Instant,
)
