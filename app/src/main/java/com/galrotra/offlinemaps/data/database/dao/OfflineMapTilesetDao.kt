/*
 * Room data access for the offlinemap_tileset table, where every per-map query picks rows by
 * offlineMapId and most also by tileset name. Each row holds a tileset's download progress (saved
 * cursor, index, total, bytes downloaded), its zoom range and a pair of versions. The update
 * queries compare currentVersion with updateVersion to find tilesets that need fetching again.
 * setAllOfflineMapUpdateAvailable rewrites those versions so that every row matches those queries.
 */
package com.galrotra.offlinemaps.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel

@Dao
interface OfflineMapTilesetDao {
    /**
     * Room's upsert inserts the row, or updates the row that already has its primary key.
     */
    @Upsert
    suspend fun upsertOfflineMapTileset(tileset: OfflineMapTilesetDatabaseModel)

    /**
     * Returns how many rows were deleted, which is 0 when the map has no entry for that tileset.
     */
    @Query("DELETE FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId AND tileset = :tileset")
    suspend fun deleteTilesetEntryForMap(offlineMapId: Long, tileset: String): Int

    /**
     * Null when the map has no row for that tileset.
     */
    @Query("SELECT * FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId AND tileset = :tileset LIMIT 1")
    suspend fun fetchOfflineMapTileset(offlineMapId: Long, tileset: String): OfflineMapTilesetDatabaseModel?

    @Query("SELECT * FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId")
    suspend fun fetchOfflineMapTilesets(offlineMapId: Long): List<OfflineMapTilesetDatabaseModel>

    /**
     * Only tilesets with a saved cursor count, and the one updated most recently wins. The result
     * is null when none of the map's tilesets has a cursor.
     */
    @Query("SELECT tileset FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId AND lastSavedCursor IS NOT NULL ORDER BY lastUpdatedAt DESC LIMIT 1")
    suspend fun fetchLastTilesetSaved(offlineMapId: Long): String?

    @Query("SELECT MAX(lastIndex) FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId AND lastSavedCursor IS NOT NULL ORDER BY lastUpdatedAt DESC LIMIT 1")
    suspend fun fetchMaxIndexSaved(offlineMapId: Long): Int?

    @Query("SELECT MAX(lastTotal) FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId AND lastSavedCursor IS NOT NULL LIMIT 1")
    suspend fun fetchMaxTotalSaved(offlineMapId: Long): Int?

    @Query("SELECT SUM(currentlyDownloadedInBytes) AS INTEGER FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId AND currentlyDownloadedInBytes IS NOT NULL")
    suspend fun fetchAlreadyDownloadedInBytes(offlineMapId: Long): Long?

    @Query("SELECT tileset, currentlyDownloadedInBytes FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId")
    suspend fun fetchAlreadyDownloadedBytesByTileset(offlineMapId: Long): List<DownloadedTilesets>

    /**
     * SQLite sorts NULL first in ascending order, so if any of the map's rows has a null
     * lastUpdatedAt, the result is null. The result is also null when the map has no rows.
     */
    @Query("SELECT lastUpdatedAt FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId ORDER BY lastUpdatedAt ASC LIMIT 1")
    suspend fun fetchOldestUpdateTimeForMap(offlineMapId: Long): Long?

    @Query("SELECT tileset, zMax, zMin FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId")
    suspend fun fetchTilesetZoomExtents(offlineMapId: Long): List<TilesetZoomExtent>

    /**
     * Tilesets whose update version is ahead of the version they hold.
     */
    @Query(
        """
        SELECT * FROM offlinemap_tileset
        WHERE
        (
            (currentVersion IS NULL AND updateVersion IS NOT NULL)
            OR
            (currentVersion IS NOT NULL AND updateVersion IS NOT NULL AND currentVersion < updateVersion)
        )
        """,
    )
    /**
     * Covers every map. A row matches only when updateVersion is set and currentVersion is either
     * null or lower. For example, current 2 and update 3 matches, current 3 and update 3 does not,
     * and a null updateVersion never matches.
     */
    suspend fun offlineMapHasTilesetUpdates(): List<OfflineMapTilesetDatabaseModel>

    /**
     * The same outdated-tileset condition, kept to one map. An empty list means none of that map's
     * tilesets is behind.
     */
    @Query(
        """
        SELECT * FROM offlinemap_tileset
        WHERE
        (
            (currentVersion IS NULL AND updateVersion IS NOT NULL)
            OR
            (currentVersion IS NOT NULL AND updateVersion IS NOT NULL AND currentVersion < updateVersion)
        )
        AND offlineMapId = :offlineMapId
        """,
    )
    suspend fun offlineMapHasTilesetUpdates(offlineMapId: Long): List<OfflineMapTilesetDatabaseModel>

    /**
     * Counts maps, not tilesets. A map with three outdated tilesets adds 1, and the result is 0
     * when no row matches.
     */
    @Query(
        """
        SELECT COUNT(DISTINCT offlineMapId) FROM offlinemap_tileset
        WHERE
        (
            (currentVersion IS NULL AND updateVersion IS NOT NULL)
            OR
            (currentVersion IS NOT NULL AND updateVersion IS NOT NULL AND currentVersion < updateVersion)
        )
        """,
    )
    suspend fun countOfflineMapsWithTilesetUpdatesAvailable(): Int

    /**
     * Runs the same query as fetchOfflineMapTilesets.
     */
    @Query("SELECT * FROM offlinemap_tileset WHERE offlineMapId = :offlineMapId")
    suspend fun getOfflineMapTilesets(offlineMapId: Long): List<OfflineMapTilesetDatabaseModel>

    /**
     * Every row with a map id gets a fixed updateVersion and a null currentVersion. Each such row
     * then matches the update conditions above, so countOfflineMapsWithTilesetUpdatesAvailable
     * counts every map that has tilesets.
     */
    @Query(
        """
        UPDATE offlinemap_tileset 
        SET updateVersion = 3, currentVersion = null
        WHERE offlineMapId IS NOT NULL
        """,
    )
    suspend fun setAllOfflineMapUpdateAvailable()
}
