/*
 * Room table of collections, each identified by a unique uuid that join rows point at.
 */
package com.galrotra.contentitem.data.localdata.db.collection

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.talretro.domain.data.ContentCollectionPermissions

/**
 * The unique index on uuid lets content_item_folder_join use uuid as its foreign-key parent and
 * keeps two rows from sharing one uuid.
 */
@Entity(
    tableName = "collection",
    indices = [Index(value = ["uuid"], unique = true)],
)
/**
 * A collectionKey of 0 is bound as NULL on insert, so SQLite assigns a new key.
 */
data class CollectionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "collectionKey")
    var collectionKey: Long = 0L,
    @ColumnInfo(name = "uuid")
    var uuid: String,
    @ColumnInfo(name = "created_by")
    var createdBy: String,
    @ColumnInfo(name = "is_name_ahead_of_server")
    var isNameAheadOfServer: Boolean = false,
    @ColumnInfo(name = "type")
    var type: String,
    @ColumnInfo(name = "notes")
    var notes: String? = null,
    @ColumnInfo(name = "collection_permissions")
    var collectionPermissions: ContentCollectionPermissions? = null,
)
