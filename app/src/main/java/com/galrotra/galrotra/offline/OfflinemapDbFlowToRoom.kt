/*
 * Copies offline maps, their tilesets and their user links from the DbFlow store into the Room
 * database, guarded by a boolean preference. migrateOfflineMapsDatabase blocks on the IO
 * dispatcher and reads the flag. If the flag is unset, it walks every map, read without
 * thumbnails, and inserts each map and its children inside its own transaction call. A map whose
 * insert raises a SQLite constraint error is logged and skipped. The flag is then set whatever the
 * per-map outcome.
 */
package com.galrotra.galrotra.offline

import android.database.sqlite.SQLiteConstraintException
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.data.runInTransactionAsync
import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.offlinemaps.data.database.extensions.toDatabaseModel
import com.galrotra.offlinemaps.data.database.extensions.toTable
import com.galrotra.galrotra.data.dao.dbflow.OfflineMapByUserDbFlow
import com.galrotra.galrotra.data.dao.dbflow.OfflineMapDbFlow
import com.galrotra.galrotra.data.dao.dbflow.OfflineMapTilesDbFlow
import com.galrotra.galrotra.offline.data.toDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class OfflinemapDbFlowToRoom(
    private val offlineMapDatabase: OfflineMapDatabase,
    private val offlineMapDbFlow: OfflineMapDbFlow,
    private val offlineMapTilesDbFlow: OfflineMapTilesDbFlow,
    private val offlineMapByUserDbFlow: OfflineMapByUserDbFlow,
    private val ioDispatcher: CoroutineDispatcher,
    private val preferencesDataSource: PreferencesDataSource,
) {

    fun migrateOfflineMapsDatabase() {
        // The calling thread waits here until the whole migration and the flag write have
        // finished.
        runBlocking(ioDispatcher) {
            // A missing value, from an empty flow or a null emission, counts as not yet migrated.
            val previouslyMigrated = preferencesDataSource.fetchBooleanPreference(OFFLINEMAP_MIGRATED_TO_ROOM)
                .firstOrNull() ?: false
            if (previouslyMigrated) return@runBlocking

            val roomMapDb = offlineMapDatabase.offlineMapDao()
            val roomTilesetDb = offlineMapDatabase.offlineMapTilesetDao()
            val roomUserJoinDb = offlineMapDatabase.offlineMapUserRoomDao()

            val offlineMapDatas = offlineMapDbFlow.getAllOfflineMapsWithoutThumbnails()

            offlineMapDatas.forEach { offlineMapData ->
                try {
                    // One runInTransactionAsync call per map groups the map row with its tilesets
                    // and user joins, apart from the other maps.
                    runInTransactionAsync(offlineMapDatabase) {
                        // The id returned by Room, not the DbFlow key, becomes the foreign key for
                        // the child rows below. tilesUpdatedAt starts as null for every migrated
                        // map.
                        val insertedMapId = roomMapDb.insertOfflineMap(
                            uuid = offlineMapData.uuid,
                            name = offlineMapData.name,
                            notes = offlineMapData.notes,
                            createdAt = offlineMapData.createdAt,
                            updatedAt = offlineMapData.updatedAt,
                            polyline = offlineMapData.polyline,
                            mapDetail = offlineMapData.mapDetail,
                            regionVersion = offlineMapData.regionVersion,
                            currentState = offlineMapData.currentState,
                            updateType = offlineMapData.updateType,
                            fileSizeBytes = offlineMapData.fileSizeBytes,
                            tilesUpdatedAt = null,
                        )

                        // Each tileset is converted and re-pointed at the new Room map id through
                        // copy before the upsert.
                        offlineMapTilesDbFlow.fetchOfflineMapTilesets(offlineMapData).forEach { tileset ->
                            roomTilesetDb.upsertOfflineMapTileset(tileset.toTable().copy(offlineMapId = insertedMapId))
                        }

                        // Each user join passes through a DTO so its offlineMapId can be replaced,
                        // then goes back to the Room model.
                        offlineMapByUserDbFlow.fetchOfflineMapUserJoin(offlineMapData).forEach {
                            roomUserJoinDb.insertUserMap(it.toDto().copy(offlineMapId = insertedMapId).toDatabaseModel())
                        }
                    }
                } catch (sqLiteConstraintException: SQLiteConstraintException) {
                    Timber.w("OfflineMap Migration: Map failed to migrate due to non-unique UUID: ${offlineMapData.uuid}", sqLiteConstraintException)
                    // Skip over offline map data, it's not unique
                }
            }
            // This write sits after the loop, so skipped maps are not retried on later calls. An
            // exception other than SQLiteConstraintException escapes before this line and leaves
            // the flag unset. The next call then starts over, and maps already inserted may hit
            // the constraint and be skipped.
            preferencesDataSource.editBooleanPreference(OFFLINEMAP_MIGRATED_TO_ROOM, true)
        }
    }

    companion object {
        /**
         * Renaming this key makes every install run the migration again.
         */
        private const val OFFLINEMAP_MIGRATED_TO_ROOM = "offlinemap_db_migrated_to_room"
    }
}
