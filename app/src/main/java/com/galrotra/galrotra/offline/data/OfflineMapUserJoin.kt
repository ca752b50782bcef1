package com.galrotra.galrotra.offline.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.UUID

/**
 * An offline map of a user in the older (DBFlow) database, one row a map and user: whether its
 * definition is on the server, whether the device's is newer than the server's, and whether the
 * user deleted it.
 */
@Table(database = MainDatabase::class, name = "OfflineMapUserJoin")
class OfflineMapUserJoin() : BaseModel() {
    @PrimaryKey var offline_map_uuid: UUID? = null
    @PrimaryKey var user_uuid: String = ""
    @Column var onServer: Boolean = false
    @Column var aheadOfServer: Boolean = false
    @Column var deleted: Boolean = false

    constructor(offlineMap: OfflineMap, userUuid: String, onServer: Boolean, aheadOfServer: Boolean, deleted: Boolean) : this() {
        offline_map_uuid = offlineMap.uuid
        user_uuid = userUuid
        this.onServer = onServer
        this.aheadOfServer = aheadOfServer
        this.deleted = deleted
    }

    companion object {
        /** The user's map rows, deleted ones left out. */
        private fun joins(userUuid: String): List<OfflineMapUserJoin> =
            SQLite.select().from(OfflineMapUserJoin::class.java)
                .where(OfflineMapUserJoin_Table.user_uuid.eq(userUuid))
                .queryList()
                .filter { !it.deleted }

        /** The user's maps. */
        suspend fun fetchUserMapsSuspend(userUuid: String): List<OfflineMap> =
            joins(userUuid).mapNotNull { OfflineMap.getOfflineMapFromUuid(it.offline_map_uuid) }

        /** The row of [offlineMap] and the user, null when the map isn't the user's. */
        suspend fun fetchOfflineMapUserJoinSuspend(offlineMap: OfflineMap, userUuid: String): OfflineMapUserJoin? =
            joins(userUuid).firstOrNull { it.offline_map_uuid == offlineMap.uuid }

        suspend fun isOnServerSuspend(offlineMap: OfflineMap, userUuid: String): Boolean =
            fetchOfflineMapUserJoinSuspend(offlineMap, userUuid)?.onServer == true

        suspend fun isAheadOfServerSuspend(offlineMap: OfflineMap, userUuid: String): Boolean =
            fetchOfflineMapUserJoinSuspend(offlineMap, userUuid)?.aheadOfServer == true
    }
}

/** The row as the offline map database's user of a map; its map id is set by the caller. */
fun OfflineMapUserJoin.toDto() = com.galrotra.offlinemaps.data.dto.OfflineMapUserDto(
    offlineMapId = 0,
    userUUID = user_uuid,
    isOnServer = onServer,
    isDeleted = deleted,
    isAheadOfServer = aheadOfServer,
)
