/*
 * Room entity that keeps per-tileset state for an offline map. The composite key allows one row
 * per map id and tileset name. Version, cursor, progress, timestamp and byte-size columns all
 * default to null, so a new row starts with those fields empty.
 */
package com.galrotra.offlinemaps.data.database.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galrotra.core.measurement.bytes.Bytes
import java.util.Date

/**
 * Deleting a parent OfflineMapTable row cascades to all its tileset rows. The index on
 * offline_map_id lets lookups by map, and the cascade itself, find those rows without a full scan.
 */
@Entity(
    tableName = "offline_tileset",
    primaryKeys = ["offline_map_id", "tileset"],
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
    ],
)
/**
 * zMin defaults to 8 while zMax defaults to null, so a row built from only its two keys has a
 * lower z bound but no upper one.
 */
data class OfflineMapTilesetTable(
    @ColumnInfo("offline_map_id") val offlineMapId: Long,
    @ColumnInfo("tileset") val tileset: String,
    @ColumnInfo("current_version") val currentVersion: Int? = null,
    @ColumnInfo("update_version") val updateVersion: Int? = null,
    @ColumnInfo("last_saved_cursor") val lastSavedCursor: String? = null,
    @ColumnInfo("last_index") val lastIndex: Int? = null,
    @ColumnInfo("last_total") val lastTotal: Int? = null,
    @ColumnInfo("last_updated_at") val lastUpdatedAt: Date? = null,
    @ColumnInfo("estimated_size_in_bytes") val estimatedSizeInBytes: Bytes? = null,
    @ColumnInfo("currently_downloaded_in_bytes") val currentlyDownloadedInBytes: Bytes? = null,
    @ColumnInfo("z_min") val zMin: Int = 8,
    @ColumnInfo("z_max") val zMax: Int? = null,
) {
    companion object
}
