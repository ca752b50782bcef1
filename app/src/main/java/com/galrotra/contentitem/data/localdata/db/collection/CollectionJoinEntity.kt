/*
 * Join table linking collections to content items, one row per pair. It records whether the link
 * is on the server and when it was added or removed.
 */
package com.galrotra.contentitem.data.localdata.db.collection

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.talretro.domain.data.ContentItemType
import kotlinx.datetime.Instant

/**
 * The composite key allows each collection and item pair only once. Each foreign-key column is
 * indexed on its own. Deleting either the collection or the content item deletes the link.
 */
@Entity(
    tableName = "content_item_folder_join",
    primaryKeys = ["collection_id", "content_item_id"],
    indices = [
        Index(
            value = ["collection_id"],
            unique = false,
        ),
        Index(
            value = ["content_item_id"],
            unique = false,
        ),
    ],
    foreignKeys = [
        ForeignKey(
            entity = CollectionEntity::class,
            parentColumns = arrayOf("uuid"),
            childColumns = arrayOf("collection_id"),
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = ContentItemEntity::class,
            parentColumns = arrayOf("content_item_id"),
            childColumns = arrayOf("content_item_id"),
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * addedAt and removedAt are stored as Long through RoomTypeConverters.fromInstant, and a null
 * removedAt is written as SQL NULL. type is stored as text through fromContentItemType.
 */
data class CollectionJoinEntity (
    @ColumnInfo(name = "collection_id")
    var collectionId: String,
    @ColumnInfo(name = "content_item_id")
    var contentItemId: String,
    @ColumnInfo(name = "is_on_server")
    var isOnServer: Boolean = false,
    @ColumnInfo(name = "added_at")
    var addedAt: Instant,
    @ColumnInfo(name = "removed_at")
    var removedAt: Instant? = null,
    @ColumnInfo(name = "type")
    var type: ContentItemType,
)
