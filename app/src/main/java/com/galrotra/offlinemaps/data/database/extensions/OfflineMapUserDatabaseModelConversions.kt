/*
 * Converts a per-user offline map record between its stored row and domain forms. The map id, user
 * UUID and the on-server, deleted and ahead-of-server flags pass through unchanged both ways.
 */
package com.galrotra.offlinemaps.data.database.extensions

import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import com.galrotra.offlinemaps.domain.OfflineMapUser

internal fun OfflineMapUserDatabaseModel.toDomainModel(): OfflineMapUser {
    return OfflineMapUser(
        offlineMapId = offlineMapId,
        userUUID = userUUID,
        isOnServer = isOnServer,
        isDeleted = isDeleted,
        isAheadOfServer = isAheadOfServer,
    )
}

internal fun OfflineMapUser.toDatabaseModel(): OfflineMapUserDatabaseModel {
    return OfflineMapUserDatabaseModel(
        offlineMapId = offlineMapId,
        userUUID = userUUID,
        isOnServer = isOnServer,
        isDeleted = isDeleted,
        isAheadOfServer = isAheadOfServer,
    )
}
