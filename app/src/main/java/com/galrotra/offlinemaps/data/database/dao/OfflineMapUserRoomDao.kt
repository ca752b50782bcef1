/*
 * Room data access for offlinemap_user rows, which tie one user, by UUID, to one offline map and
 * record its server and deletion flags.
 */
package com.galrotra.offlinemaps.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel

@Dao
interface OfflineMapUserRoomDao {
    /**
     * Returns the row id of the inserted row. With Room's default conflict strategy (abort), a
     * clashing key throws instead.
     */
    @Insert
    suspend fun insertUserMap(offlineMapUser: OfflineMapUserDatabaseModel): Long

    /**
     * Matches the row by primary key and changes nothing when no row matches.
     */
    @Update
    suspend fun updateUserMap(offlineMapUser: OfflineMapUserDatabaseModel)

    /**
     * Null when this user has no row for the map.
     */
    @Query("SELECT * FROM offlinemap_user WHERE userUUID = :userUuid AND offlineMapId = :offlineMapId")
    suspend fun fetchOfflineMapUser(offlineMapId: Long, userUuid: String): OfflineMapUserDatabaseModel?
}
