package com.galrotra.galrotra.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.database.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.OfflineMapTilesetDao
import com.galrotra.offlinemaps.data.database.extensions.toDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapV2WorkManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class DefaultOfflineMapRepository @Inject constructor(
    private val viewerRepository: ViewerRepository,
    private val offlineMapDao: OfflineMapRoomDao,
    private val offlineMapTilesetDao: OfflineMapTilesetDao,
    private val syncOfflineMapV2WorkManager: SyncOfflineMapV2WorkManager,
    private val ioDispatcher: CoroutineDispatcher
) : OfflineMapRepository {

    private val _isDownloadOnCellular = MutableLiveData<Boolean>()

    @Throws(OfflineMapRepository.MapSpaceException::class)
    override suspend fun startDownload(offlineMap: OfflineMap, type: OfflineMapSyncType) {
        val fileSizeBytes = offlineMap.fileSizeBytes
        val availableSpace = getAvailableStorageSpace()

        // An unknown size skips the space check entirely, and the download still proceeds with
        // only a warning.
        if (fileSizeBytes != null && fileSizeBytes > availableSpace) {
            throw OfflineMapRepository.MapSpaceException(
                offlineMap.uuid,
                fileSizeBytes,
                availableSpace
            )
        }

        if (fileSizeBytes == null) {
            Timber.w("Starting download of map ${offlineMap.uuid} despite unknown size")
        } else {
            Timber.d("Starting $fileSizeBytes download of map ${offlineMap.uuid}")
        }

        // The detail lookup runs before any write, so a failed lookup throws without leaving the
        // map marked STARTED.
        val result = fetchOfflineMapDetailLevel(offlineMap.mapDetail)?: throw OfflineMapRepository.MapDetailException(offlineMap.uuid)
        // STARTED is persisted before the sync is started, so observers see the map in progress
        // before tiles arrive.
        updateOfflineMap(offlineMap.copy(status = OfflineMap.Status.STARTED))
        startTilestoreSync(offlineMap, result.tilesetZoomExtents, type)
    }

    override suspend fun deleteOfflineMapV2(offlineMap: OfflineMap
                                            , deleteDefinition: Boolean) {

        // The status only marks the map. The worker enqueued below does the actual removal, so
        // this write must land before enqueueing. DELETING also drops the definition, while
        // REMOVING does not.
        val copy = offlineMap.copy(status = if (deleteDefinition) OfflineMap.Status.DELETING else OfflineMap.Status.REMOVING)
        val offlineMapToDelete = copy.toDatabaseModel()
        offlineMapDao.updateOfflineMap(offlineMapToDelete)

        syncOfflineMapV2WorkManager.enqueueOfflineMapsV2Worker()

    }

    override suspend fun createOfflineMap(userId: String,
                                          name: String,
                                          notes: String,
                                          polyline: String,
                                          detailLevel: OfflineMapDetail,
                                          version: Int): OfflineMap = withContext(ioDispatcher) {
        createOfflineMapBlock(detailLevel, name, notes, polyline, version, this@DefaultOfflineMapRepository, userId)
    }

    override suspend fun updateOfflineMap(offlineMap: OfflineMap) {
        offlineMapDao.updateOfflineMap(offlineMap.toDatabaseModel())
    }

    override suspend fun updateDownloadStatus(offlineMap: OfflineMap,
                                              status: OfflineMap.Status,
                                              fileSizeBytes: Bytes?): Boolean = updateDownloadStatus(offlineMap.id, status, fileSizeBytes)

    override suspend fun updateDownloadStatus(offlineMapId: Long,
                                              status: OfflineMap.Status,
                                              fileSizeBytes: Bytes?): Boolean {
        val updatedOfflineMap = offlineMapDao.getOfflineMap(offlineMapId)
            ?.let {
                 // A null size keeps the stored size instead of clearing it.
                 if (fileSizeBytes != null) it.copy(status = status, fileSizeBytes = fileSizeBytes)     else it.copy(status = status)
            }

        // A missing row is logged and reported as false rather than thrown.
        return if (updatedOfflineMap != null) {
            offlineMapDao.updateOfflineMap(updatedOfflineMap)
            true
        } else {
            Timber.e("Failed to update map $offlineMapId to status: $status, it was not found")
            false
        }
    }

    override suspend fun updateOfflineMap(offlineMap: OfflineMap, block: (OfflineMap) -> OfflineMap): Boolean = updateOfflineMap(offlineMap.id, block)

    /**
     * The block receives the domain model. Its result replaces the whole stored row.
     */
    suspend fun updateOfflineMap(offlineMapId: Long, block: (OfflineMap) -> OfflineMap): Boolean {
        val updatedOfflineMap = offlineMapDao.getOfflineMap(offlineMapId)
            ?.toDomainModel()
            ?.let(block)

        return if(updatedOfflineMap != null) {
            offlineMapDao.updateOfflineMap(updatedOfflineMap.toDatabaseModel())
            true
        } else {
            Timber.e("Failed to update map $offlineMapId, it was not found")
            false
        }
    }

    override suspend fun isOfflineMapDoneAndUpdateAvailable(offlineMap: OfflineMap): Boolean {
        // Only DONE maps are checked. Any other state returns false without querying tilesets.
        return if (offlineMap.currentState == OfflineMap.Status.DONE){
            offlineMapHasTilesetUpdates(offlineMap)
        } else {
            false
        }
    }

    private suspend fun offlineMapHasTilesetUpdates(offlineMap: OfflineMap): Boolean {
        val requiresUpdates = offlineMapTilesetDao.offlineMapHasTilesetUpdates(offlineMap.id)
        // Any returned tileset counts as an available update.
        return requiresUpdates.isNotEmpty()
    }

    override fun getCanDownloadMap(): Boolean {
        if (viewerRepository.isViewerAPayingOrTrialUser()) {
            return true
        }
        // A null list means the DAO has not emitted yet. Refuse the download rather than guess
        // whether the limit is reached.
        val currentMaps = offlineMaps.value ?: return false

        return currentMaps
            .none { it.currentState.countsTowardsLimit() }
    }

    /**
     * Collected eagerly from construction so the list is warm before anyone asks. The null initial
     * value means "not loaded yet", which is distinct from an empty list.
     */
    private val offlineMaps = offlineMapDao.getOfflineMaps()
        .map { list -> list.map { it.toDomainModel() } }
        .stateIn(
            scope = CoroutineScope(ioDispatcher),
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    override fun getOfflineMaps(): LiveData<List<OfflineMap>> {
        // filterNotNull hides the not-loaded state, so observers receive nothing until the first
        // DAO emission.
        return offlineMaps
            .filterNotNull()
            .asLiveData()
    }

    override fun setIsDownloadOnCellular( isDownloadOnCellular: Boolean) {
        // LiveData's value setter must be called on the main thread.
        _isDownloadOnCellular.value = isDownloadOnCellular
    }

    override fun getIsDownloadOnCelluar(): LiveData<Boolean> {
        return _isDownloadOnCellular
    }

}
