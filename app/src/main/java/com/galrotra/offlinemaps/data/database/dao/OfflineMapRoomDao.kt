/*
 * Declares Room queries over the offlinemap table: lookups of one row by id or uuid, lists scoped
 * to a user by joining offlinemap_user, queues picked by syncState for update and deletion, and
 * inserts and updates. Queries that return Flow emit again whenever Room sees the tables they read
 * change, while the plain non-suspend getters block the calling thread. The user-scoped queries
 * keep only offlinemap_user rows with isDeleted = 0 for the given userUUID, so a map soft-deleted
 * for one user still exists for others. Column-by-column insert and update variants sit beside the
 * entity-based @Update and differ in which columns they touch.
 */
package com.galrotra.offlinemaps.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

@Dao
interface OfflineMapRoomDao {
    @Query("SELECT * FROM offlinemap WHERE id = :id")
    fun watchOfflineMap(id: Long): Flow<OfflineMapDatabaseModel>

    /**
     * Blocking lookup by uuid that returns null when no row matches.
     */
    @Query("SELECT * FROM offlinemap WHERE uuid = :uuid")
    fun getOfflineMapFromUuid(uuid: UUID): OfflineMapDatabaseModel?

    @Transaction
    @Query("SELECT * FROM offlinemap ORDER BY createdAt ASC")
    fun getAllOfflineMaps(): List<OfflineMapDatabaseModel>

    @Query("SELECT * FROM offlinemap WHERE id = :id")
    suspend fun getOfflineMap(id: Long): OfflineMapDatabaseModel?

    @Transaction
    @Query(
        """
            SELECT offlinemap.* 
            FROM offlinemap 
            INNER JOIN offlinemap_user 
            ON offlinemap_user.offlineMapId = offlinemap.id
            WHERE 
            offlinemap_user.isDeleted = 0 
            AND offlinemap_user.userUUID = :userId
            ORDER BY createdAt DESC
        """,
    )
    /**
     * Only offlinemap columns are selected, so each joined row maps straight to the entity, newest
     * createdAt first.
     */
    fun watchAllOfflineMaps(userId: String): Flow<List<OfflineMapDatabaseModel>>

    @Transaction
    @Query(
        """
            SELECT * 
            FROM offlinemap 
            INNER JOIN offlinemap_user 
            ON offlinemap_user.offlineMapId = offlinemap.id
            WHERE 
            offlinemap_user.isDeleted = 0 
            AND offlinemap_user.userUUID = :userId
            AND (offlinemap.currentState = 0 
            OR offlinemap.currentState = 2)
            AND (offlinemap.syncState IN ('Synced', 'ReadyToUpload'))
            ORDER BY createdAt ASC
        """,
    )
    suspend fun getAllOfflineMaps(userId: String): List<OfflineMapWithUserAndTilesetsDatabaseModel>

    /**
     * Update queue: only rows with currentState 4 and syncState ReadyToUpdate, most recently
     * updated first.
     */
    @Transaction
    @Query("SELECT * FROM offlinemap WHERE currentState = 4 AND syncState = 'ReadyToUpdate' ORDER BY updatedAt DESC")
    suspend fun getOfflineMapsToUpdate(): List<OfflineMapDatabaseModel>

    @Transaction
    @Query("SELECT * FROM offlinemap WHERE syncState = 'ReadyToDelete' ORDER BY updatedAt DESC")
    suspend fun getOfflineMapsToDelete(): List<OfflineMapDatabaseModel>

    /**
     * Newest map by createdAt across all users, or null when the table is empty.
     */
    @Transaction
    @Query("SELECT * FROM offlinemap ORDER BY createdAt DESC LIMIT 1")
    suspend fun fetchMostRecent(): OfflineMapDatabaseModel?

    @Delete
    suspend fun deleteOfflineMap(offlineMap: OfflineMapDatabaseModel)

    @Query(
        """
            INSERT INTO offlinemap 
            (uuid, name, notes, createdAt, updatedAt, polyline, mapDetail, regionVersion,
                currentState, updateType, fileSizeBytes, tilesUpdatedAt)
            VALUES (:uuid, :name, :notes, :createdAt, :updatedAt, :polyline, :mapDetail, :regionVersion,
                :currentState, :updateType, :fileSizeBytes, :tilesUpdatedAt)
        """,
    )
    /**
     * Returns the SQLite row id of the inserted row; columns left out of the list, such as
     * syncState, get whatever the table defines for them.
     */
    suspend fun insertOfflineMap(
        uuid: UUID,
        name: String,
        notes: String,
        createdAt: Instant,
        updatedAt: Instant,
        polyline: String,
        mapDetail: OfflineMapDetail,
        regionVersion: Int,
        currentState: OfflineMap.Status,
        updateType: OfflineMapUpdateType,
        fileSizeBytes: Bytes?,
        tilesUpdatedAt: Instant?
    ): Long

    /**
     * Overwrites every column of the row that matches the entity's primary key.
     */
    @Update
    suspend fun updateOfflineMap(offlineMap: OfflineMapDatabaseModel)

    @Query(
        """
            UPDATE offlinemap 
            SET uuid = :uuid,
                name = :name,
                notes = :notes,
                createdAt = :createdAt,
                updatedAt = :updatedAt,
                mapDetail = :mapDetail,
                polyline = :polyline,
                fileSizeBytes = :fileSizeBytes,
                regionVersion = :regionVersion
            WHERE uuid = :uuid
        """,
    )
    /**
     * Matches on uuid and rewrites only the listed fields, so currentState, updateType,
     * tilesUpdatedAt and syncState keep their stored values; when no row has that uuid, nothing
     * changes.
     */
    suspend fun updateOfflineMap(
        uuid: UUID,
        name: String,
        notes: String,
        createdAt: Instant,
        updatedAt: Instant,
        polyline: String,
        mapDetail: OfflineMapDetail,
        regionVersion: Int,
        fileSizeBytes: Bytes?,
    )
}
