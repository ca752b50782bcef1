/*
 * Converts the link between an offline map and a user between its table and DTO forms by copying
 * its five fields by name.
 */
package com.galrotra.offlinemaps.data.database.extensions

import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserTable
import com.galrotra.offlinemaps.data.dto.OfflineMapUserDto

/**
 * The three flags are copied unchanged, and no sync state is derived or checked during conversion.
 */
fun OfflineMapUserTable.toDto() = OfflineMapUserDto(
    offlineMapId = offlineMapId,
    userUUID = userUUID,
    isOnServer = isOnServer,
    isDeleted = isDeleted,
    isAheadOfServer = isAheadOfServer
)

fun OfflineMapUserDto.toTable() = OfflineMapUserTable(
    offlineMapId = offlineMapId,
    userUUID = userUUID,
    isOnServer = isOnServer,
    isDeleted = isDeleted,
    isAheadOfServer = isAheadOfServer
)
