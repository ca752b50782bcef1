/*
 * Links a user to an offline map, with flags for server presence, deletion and being ahead of the
 * server.
 */
package com.galrotra.offlinemaps.domain

data class OfflineMapUser(
    val offlineMapId: Long,
    val userUUID: String,
    val isOnServer: Boolean,
    val isDeleted: Boolean,
    val isAheadOfServer: Boolean
)
