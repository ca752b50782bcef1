/*
 * Holds one stored offline map row, using the domain status, update type, detail and byte-size
 * types directly so the conversions copy fields one for one.
 */
package com.galrotra.offlinemaps.data.database.tables

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.dto.OfflineMap
import kotlinx.datetime.Instant
import java.util.UUID

/**
 * No parameter has a default, so every construction must supply all thirteen values. Only
 * fileSizeBytes and tilesUpdatedAt may be null.
 */
data class OfflineMapDatabaseModel(
    val id: Long,
    val uuid: UUID,
    val name: String,
    val notes: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val currentState: OfflineMap.Status,
    val updateType: OfflineMapUpdateType,
    val mapDetail: OfflineMapDetail,
    val polyline: String,
    val regionVersion: Int,
    val fileSizeBytes: Bytes?,
    val tilesUpdatedAt: Instant?,
)
