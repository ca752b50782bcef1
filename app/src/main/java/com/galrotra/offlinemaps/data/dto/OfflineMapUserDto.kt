/*
 * Pairs an offline map id and a user UUID with server-sync flags.
 */
package com.galrotra.offlinemaps.data.dto

data class OfflineMapUserDto(
    val offlineMapId: Long,
    val userUUID: String,
    val isOnServer: Boolean,
    val isDeleted: Boolean,
    val isAheadOfServer: Boolean,
)
