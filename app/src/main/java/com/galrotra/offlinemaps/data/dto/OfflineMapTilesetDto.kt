/*
 * Describes one tileset of an offline map: its current and update versions, saved cursor,
 * index/total progress and byte sizes; only the tileset argument has no default.
 */
package com.galrotra.offlinemaps.data.dto

import com.galrotra.core.measurement.bytes.Bytes
import java.util.Date

data class OfflineMapTilesetDto(
    val offlineMap: OfflineMapDto? = null,
    val tileset: String,
    val currentVersion: Int? = null,
    val updateVersion: Int? = null,
    val lastSavedCursor: String? = null,
    val lastIndex: Int? = null,
    val lastTotal: Int? = null,
    val lastUpdatedAt: Date? = null,
    val estimatedSizeInBytes: Bytes? = null,
    val currentlyDownloadedInBytes: Bytes? = null,
    val zMin: Int = 8,
    val zMax: Int? = null,
) {
    companion object
}
