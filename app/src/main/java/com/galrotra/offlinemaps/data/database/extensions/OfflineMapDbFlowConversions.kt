/*
 * Extension functions that turn tileset rows from the older database and user DTOs into the
 * offline map database's row models. Each copies the fields one to one, and only the byte count is
 * wrapped in Bytes, and only when it is present.
 */
package com.galrotra.offlinemaps.data.database.extensions

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMapUserDto

/** The older database's tileset as the offline map database holds one; its map id is set by the caller. */
fun OfflineMapTilesetJoin.toTable() = OfflineMapTilesetDatabaseModel(
    offlineMapId = 0,
    tileset = tileset,
    currentVersion = current_version,
    updateVersion = update_version,
    lastSavedCursor = last_saved_cursor,
    lastIndex = last_index,
    lastTotal = last_total,
    lastUpdatedAt = last_updated_at,
    currentlyDownloadedInBytes = currently_downloaded_in_bytes?.let { Bytes(it) },
)

/**
 * Copies each DTO field into the same-named column; no value is derived here.
 */
fun OfflineMapUserDto.toDatabaseModel() = OfflineMapUserDatabaseModel(
    offlineMapId = offlineMapId,
    userUUID = userUUID,
    isOnServer = isOnServer,
    isDeleted = isDeleted,
    isAheadOfServer = isAheadOfServer,
)
