/*
 * Holds one offline map row as an immutable data class that carries both a numeric id and a UUID.
 */
package com.galrotra.offlinemaps.data.database.tables

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.storage.OfflineMapStatus
import java.util.Date
import java.util.UUID

/**
 * Only fileSizeBytes and tilesUpdatedAt are nullable, so every other field must be set when a row
 * is built. As a data class, its equality and copy cover all thirteen fields.
 */
data class OfflineMapTable(
    val id: Long,

    val uuid: UUID,

    val name: String,

    val notes: String,

    val createdAt: Date,

    val updatedAt: Date,

    val currentState: OfflineMapStatus,

    val updateType: OfflineMapUpdateType,

    val mapDetail: OfflineMapDetail,

    val polyline: String,

    val regionVersion: Int,

    val fileSizeBytes: Bytes?,

    val tilesUpdatedAt: Date?
)
