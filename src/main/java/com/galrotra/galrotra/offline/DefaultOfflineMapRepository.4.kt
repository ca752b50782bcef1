package com.galrotra.galrotra.offline

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.database.dao.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapTilesetDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapUserRoomDao
import com.galrotra.offlinemaps.data.database.extensions.toDatabaseModel
import com.galrotra.offlinemaps.data.database.extensions.toDomainModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.domain.OfflineMapUser
import com.galrotra.galrotra.account.ViewerRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.UUID

class DefaultOfflineMapRepository(
    private val viewerRepository: ViewerRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val offlineMapDao: OfflineMapRoomDao,
    private val offlineMapTilesetDao: OfflineMapTilesetDao,
    private val offlineMapUserRoomDao: OfflineMapUserRoomDao,
    private val offlineMaps: StateFlow<List<OfflineMap>?>
) : OfflineMapRepository {
    // Failures are logged and reported as a missing user; cancellation is propagated.
    private suspend fun fetchOfflineMapUser(offlineMapId: Long, userUUID: String): OfflineMapUser? =
        try {
            offlineMapUserRoomDao.fetchOfflineMapUser(offlineMapId, userUUID)?.toDomainModel()
        } catch (e: Throwable) {
            // Cancellation must escape before logging, or it would be reported as a missing user.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.Forest.e(e)
            null
        }

    override suspend fun updateOfflineMapUser(
        offlineMapId: Long,
        userUUID: String,
        block: (OfflineMapUser) -> OfflineMapUser
    ): Boolean {
        // A missing row or a failed fetch returns false without calling block.
        val offlineMapUser =
            fetchOfflineMapUser(offlineMapId = offlineMapId, userUUID = userUUID) ?:
                    return false
        // Whatever block returns replaces the stored row, and update errors are not caught here.
        val newModel = block(offlineMapUser).toDatabaseModel()
        offlineMapUserRoomDao.updateUserMap(newModel)
        return true
    }

    override suspend fun getOfflineMapById(id: Long?): OfflineMap? =
        withContext(ioDispatcher) { offlineMapDao.getOfflineMap(id ?: -1)?.toDomainModel() }

    /**
     * Null while the map list is not yet loaded. True only when some map counts toward the limit
     * and the subscription is basic; an unknown subscription gives false.
     */
    override fun hasOfflineMapLimit(): Boolean? =
        offlineMaps.value?.let { maps ->
            maps.filter { it.currentState.countsTowardsLimit() }.isNotEmpty() &&
                viewerRepository.subscription?.isBasic == true
        }

    override fun getOfflineMap(regionKey: UUID?): OfflineMap? =
        regionKey?.let { offlineMapDao.getOfflineMapFromUuid(it)?.toDomainModel() }

    override suspend fun getOfflineMapsToUpdate(): List<OfflineMap> =
        offlineMapDao.getOfflineMapsToUpdate().map { it.toDomainModel() }

    override fun getAllOfflineMaps(): List<OfflineMap> =
        offlineMapDao.getAllOfflineMaps().map { it.toDomainModel() }

    override suspend fun setAllOfflineMapUpdateAvailable() {
        offlineMapTilesetDao.setAllOfflineMapUpdateAvailable()
    }

    override suspend fun fetchMaxIndexSaved(offlineMap: OfflineMap): Int? =
        offlineMapTilesetDao.fetchMaxIndexSaved(offlineMap.id)

    override suspend fun fetchMaxTotalSaved(offlineMap: OfflineMap): Int =
        offlineMapTilesetDao.fetchMaxTotalSaved(offlineMap.id) ?: 0

    override suspend fun hasAnyUpdatesForTilesets(offlineMap: OfflineMap): Boolean =
        offlineMapTilesetDao.offlineMapHasTilesetUpdates(offlineMap.id).isNotEmpty()

    override suspend fun transitionUpdatesToStarted(updateType: OfflineMapUpdateType, missingTilesets: List<String>): Boolean {
        // Skips the missing-tileset lookup entirely when no tilesets are missing.
        val offlineMapIdsToFetch = if (missingTilesets.isEmpty()) emptyList<Long>()
        else fetchOfflineMapsMissingTilesets(missingTilesets).map { it.id }

        val tilesetUpdatesOfflineMapIds =
            offlineMapTilesetDao.offlineMapHasTilesetUpdates().map { it.offlineMapId }

        // Maps missing a tileset and maps with pending tileset updates can overlap, so the set
        // makes each map transition to STARTED only once.
        val ids: Set<Long> = (offlineMapIdsToFetch + tilesetUpdatesOfflineMapIds).toSet()
        ids.forEach { offlineMapId ->
            updateOfflineMap(offlineMapId) { offlineMap ->
                offlineMap.copy(status = OfflineMap.Status.STARTED, updateType = updateType)
            }
        }
        // True only when at least one map was moved to STARTED.
        return ids.isNotEmpty()
    }

    companion object
}
