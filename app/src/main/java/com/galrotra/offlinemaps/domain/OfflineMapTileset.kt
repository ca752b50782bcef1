/*
 * Records one offline map's tileset state: current and update versions, a saved cursor with its
 * last index and total, byte sizes and a zoom range.
 */
package com.galrotra.offlinemaps.domain

import com.galrotra.core.measurement.bytes.Bytes
import java.util.Date
import java.util.UUID

/**
 * Only the id, UUID and tileset have no defaults; the other fields start as null, except zMin,
 * which starts at 8.
 */
data class OfflineMapTileset(
    val offlineMapId: Long,
    private val offlineMapUUID: UUID,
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
    val zMax: Int? = null
) {
    companion object
}
