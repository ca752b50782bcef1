/*
 * Immutable record of one offline map's download state for a single tileset, covering versions,
 * the resume cursor and counts, byte sizes and zoom range; only the map id and tileset are
 * required.
 */
package com.galrotra.offlinemaps.data.database.tables

import com.galrotra.core.measurement.bytes.Bytes
import java.util.Date

data class OfflineMapTilesetDatabaseModel(
    val offlineMapId: Long,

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
    /**
     * An empty companion object lets extension functions be called on the type name itself.
     */
    companion object
}
