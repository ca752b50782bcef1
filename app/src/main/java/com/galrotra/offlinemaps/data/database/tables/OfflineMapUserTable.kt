/*
 * Room entity linking an offline map to a user uuid, with one row per pair and three boolean flags
 * stored for that pairing.
 */
package com.galrotra.offlinemaps.data.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Rows disappear when their map is deleted. user_uuid has an index but no foreign key, so a map
 * can be listed under many users and looked up by either column.
 */
@Entity(
    tableName = "offline_user_map",
    primaryKeys = ["offline_map_id", "user_uuid"],
    foreignKeys = [
        ForeignKey(
            entity = OfflineMapTable::class,
            parentColumns = ["map_id"],
            childColumns = ["offline_map_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["offline_map_id"]),
        Index(value = ["user_uuid"]),
    ],
)
data class OfflineMapUserTable(
    @ColumnInfo(name = "offline_map_id") val offlineMapId: Long,
    @ColumnInfo("user_uuid") val userUUID: String,
    @ColumnInfo(name = "is_on_server") val isOnServer: Boolean,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean,
    @ColumnInfo(name = "is_ahead_of_server") val isAheadOfServer: Boolean,
)
