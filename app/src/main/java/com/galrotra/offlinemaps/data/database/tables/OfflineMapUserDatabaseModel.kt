/*
 * Immutable record linking an offline map to a user, with server sync and deletion flags.
 */
package com.galrotra.offlinemaps.data.database.tables

data class OfflineMapUserDatabaseModel(
    val offlineMapId: Long,
    val userUUID: String,
    val isOnServer: Boolean,
    val isDeleted: Boolean,
    val isAheadOfServer: Boolean,
)
