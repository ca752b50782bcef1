package com.galrotra.galrotra.offline

import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.database.DownloadedTilesets
import com.galrotra.offlinemaps.data.database.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.OfflineMapTilesetDao
import com.galrotra.offlinemaps.data.database.OfflineMapUserRoomDao
import com.galrotra.offlinemaps.data.database.extensions.toDatabaseModel
import com.galrotra.offlinemaps.data.database.extensions.toDomainModel
import com.galrotra.offlinemaps.data.database.extensions.toDomainModels
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.domain.OfflineMapTileset
import io.grpc.StatusRuntimeException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

class DefaultOfflineMapRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val offlineMapDao: OfflineMapRoomDao,
    private val offlineMapTilesetDao: OfflineMapTilesetDao,
    private val offlineMapUserRoomDao: OfflineMapUserRoomDao,
) : OfflineMapRepository {

    override suspend fun fetchOfflineMapTileset(offlineMap: OfflineMap, tileset: String): OfflineMapTileset? {
        // Returns null when the map row is gone, even if a tileset row still exists for that id.
        val map = offlineMapDao.getOfflineMap(offlineMap.id)?.toDomainModel() ?: return null
        return offlineMapTilesetDao.fetchOfflineMapTileset(offlineMap.id, tileset)?.toDomainModel(map)
    }

    override suspend fun fetchTilesetZoomExtents(offlineMap: OfflineMap): List<TilesetZoomExtent> {
        return offlineMapTilesetDao.fetchTilesetZoomExtents(offlineMap.id)
    }

    override suspend fun fetchAlreadyDownloadedBytesByTileset(offlineMap: OfflineMap): List<DownloadedTilesets> {
        return offlineMapTilesetDao.fetchAlreadyDownloadedBytesByTileset(offlineMap.id)
    }

    override suspend fun fetchOfflineMapTilesets(offlineMap: OfflineMap): List<OfflineMapTileset> =
        offlineMapTilesetDao.getOfflineMapTilesets(offlineMap.id)
            .toDomainModels(offlineMapDao)

    override suspend fun fetchOfflineMapsMissingTilesets(tilesets: List<String>): List<OfflineMap> =
        withContext(ioDispatcher) {
            val maps =
                offlineMapDao.getAllOfflineMaps().mapNotNull { offlineMapDatabaseModel ->
                    val mapTilesets = offlineMapTilesetDao.fetchOfflineMapTilesets(offlineMapDatabaseModel.id)
                    val matchingTilesets = mapTilesets.filter { it.tileset in tilesets }
                    // Among the requested tilesets, a row whose currentVersion is 0 is treated as
                    // missing, so the map is reported.
                    val missingTilesets = matchingTilesets.filter { it.currentVersion == 0 }

                    // Only maps whose state is finished and counts towards the limit are
                    // considered. Others are dropped regardless of their tilesets.
                    offlineMapDatabaseModel.takeIf { map ->
                        map.currentState.isFinished() &&
                            map.currentState.countsTowardsLimit() &&
                            (matchingTilesets.map { it.tileset } != tilesets || missingTilesets.any())
                    }?.toDomainModel()
                }
            return@withContext maps
        }

    override suspend fun saveOfflineMapTileset(tileset: OfflineMapTileset) {
        offlineMapTilesetDao.upsertOfflineMapTileset(tileset.toDatabaseModel())
    }

    override suspend fun fetchLastTilesetSaved(offlineMap: OfflineMap): String? = offlineMapTilesetDao.fetchLastTilesetSaved(offlineMap.id)

    override suspend fun getOfflineMapsToDelete(): List<OfflineMap> {
        return offlineMapDao.getOfflineMapsToDelete().map { it.toDomainModel() }
    }

    override suspend fun deleteOfflineMap(map: OfflineMap) {
        offlineMapDao.deleteOfflineMap(map.toDatabaseModel())
    }

    override suspend fun fetchMostRecent(): OfflineMap? {
        return offlineMapDao.fetchMostRecent()?.toDomainModel()
    }

    override suspend fun fetchOldestUpdateTimeForMap(map: OfflineMap): Long? {
        return offlineMapTilesetDao.fetchOldestUpdateTimeForMap(map.id)
    }

    override suspend fun sync(userId: String): Collection<OfflineMap> {
        // NonCancellable lets the sync run to completion even if the caller's coroutine is
        // cancelled.
        return withContext(ioDispatcher + NonCancellable) {
            try {
                Timber.d("Syncing maps and their tilesets")
                val mainTime = TimeSource.Monotonic.markNow()
                val maps = Synchronizer().sync(userId)
                val finalTime = mainTime.elapsedNow()
                Timber.d("Synced maps and their tilesets (${finalTime.inWholeMilliseconds} ms)")
                return@withContext maps
            } catch (ce: CancellationException) {
                throw ce
            } catch (se: StatusRuntimeException) {
                // Every gRPC status failure becomes a ConnectionException, whatever its status
                // code.
                throw ConnectionException(se)
            } catch (e: Exception) {
                // Other exceptions are wrapped only when they are recognised as connection
                // failures; anything else propagates unchanged.
                throw if (e.isConnectionFailure()) ConnectionException(e) else e
            }
        }
    }

    private suspend fun associateUserWithOfflineMap(
        userId: String,
        offlineMapId: Long,
        mapIsOnServer: Boolean,
        mapIsDeleted: Boolean,
        mapIsAheadOfServer: Boolean,
    ): Long {
        return offlineMapUserRoomDao.insertUserMap(
            OfflineMapUserDatabaseModel(offlineMapId, userId, mapIsOnServer, mapIsDeleted, mapIsAheadOfServer),
        )
    }
}
