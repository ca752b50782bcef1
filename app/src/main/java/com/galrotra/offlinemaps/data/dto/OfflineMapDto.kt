/*
 * Carries one offline map as an immutable value: ids, user text, timestamps, polyline, detail
 * level, region version, state and update type; file size and tile-update time may be null.
 */
package com.galrotra.offlinemaps.data.dto

import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.storage.OfflineMapStatus
import java.util.Date
import java.util.UUID

data class OfflineMapDto(
    val id: Long,

    val uuid: UUID,
    val name: String,
    val notes: String,

    val createdAt: Date,
    val updatedAt: Date,
    val polyline: String,
    val mapDetail: OfflineMapDetail,
    val regionVersion: Int,
    val currentState: OfflineMapStatus,
    val updateType: OfflineMapUpdateType,

    val fileSizeBytes: Bytes?,
    val tilesUpdatedAt: Date?
) {
    /**
     * The empty companion gives extension functions an OfflineMapDto.Companion receiver.
     */
    companion object
}
