package com.galrotra.galrotra.offline

import androidx.lifecycle.MutableLiveData
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GibiBytes
import com.galrotra.core.measurement.bytes.orZero
import com.galrotra.core.storage.fs.FileUtils
import com.galrotra.geometry.ONXPolygon
import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.offlinemaps.data.OfflineMapApiModel
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import com.galrotra.galrotra.offline.storage.JwtCallCredentials
import com.galrotra.galrotra.offline.storage.TileRepository
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapV2WorkManager
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.tilestore.v1.SyncGrpc
import com.galrotra.tilestore.v1.SyncOuterClass
import io.grpc.ManagedChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions", "LargeClass")
internal class DefaultOfflineMapRepository (
    private val viewerRepository: ViewerRepository,
    private val offlineMapsApi: OfflineMapsApi,
    private val tileRepository: TileRepository,
    tilestoreChannel: ManagedChannel,
    tilestoreCredentials: JwtCallCredentials?,
    private val syncOfflineMapV2WorkManager: SyncOfflineMapV2WorkManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val appCoroutineScope: CoroutineScope,
    private val fileUtils: FileUtils,
    private val offlineMapDatabase: OfflineMapDatabase,
    userInfoAsyncUseCase: UserInfoAsyncUseCase,
    private val splitSDKProvider: SplitSDKProvider
) : OfflineMapRepository {

    private var userId: String? = null
    private val _isDownloadOnCellular: MutableLiveData<Boolean> = MutableLiveData(false)

    private val offlineMapDao = offlineMapDatabase.offlineMapDao()
    private val offlineMapTilesetDao = offlineMapDatabase.offlineMapTilesetDao()
    private val offlineMapUserRoomDao = offlineMapDatabase.offlineMapUserRoomDao()

    // Starts as null until the first user id is known
    val offlineMaps: StateFlow<List<OfflineMap>?> = userInfoAsyncUseCase()
        .filterNotNull()
        .map { userInfo -> userInfo.userId }
        .onEach { user ->
            userId = user
        }
        .flatMapLatest {
            // flowOf emits one snapshot, so offlineMaps changes only when a new user id arrives,
            // not on later database edits.
            flowOf(getOfflineMaps(filterByRegionId = false))
        }
        .flowOn(ioDispatcher)
        .stateIn(appCoroutineScope, SharingStarted.Eagerly, null)

    /**
     * Blocking stub, so its calls hold the calling thread until the server answers.
     */
    private val tilestoreStub = SyncGrpc.newBlockingStub(tilestoreChannel)
        .withCallCredentials(tilestoreCredentials)

    /**
     * Keeps STORAGE_BUFFER in reserve: with 2 GiB free this reports 1.5 GiB.
     */
    override suspend fun getAvailableStorageSpace(): Bytes = fileUtils.getAvailableStorageSpace() - STORAGE_BUFFER

    /**
     * Holds no replay and one buffered slot; DROP_OLDEST makes tryEmit never fail, so a slow
     * collector sees only the newest polygon and late subscribers miss earlier ones.
     */
    private val _offlineMapCreateGeometry = MutableSharedFlow<ONXPolygon>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val offlineMapCreateGeometry: SharedFlow<ONXPolygon> = _offlineMapCreateGeometry

    /**
     * Same single-slot, drop-oldest buffering as the geometry flow.
     */
    private val _cameraMoveStarted = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val cameraMoveStarted: SharedFlow<Unit> = _cameraMoveStarted

    override fun watchOfflineMapChanges(offlineMapId: Long): Flow<OfflineMap> =
        offlineMapDao
            .watchOfflineMap(offlineMapId)
            .map { model ->
                model.toOfflineMap()
            }

    override fun mapCreationPolygon(polygon: ONXPolygon) {
        // Polygons with no points are dropped and never emitted.
        if (polygon.points.isEmpty()) return
        _offlineMapCreateGeometry.tryEmit(polygon)
    }

    private val _mapDownloadStatus = MutableSharedFlow<OfflineMapDownloadStatus>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val mapDownloadStatus: SharedFlow<OfflineMapDownloadStatus> = _mapDownloadStatus

    init {
        // Loads the current user's info early
        appCoroutineScope.launch(ioDispatcher) {
            userInfoAsyncUseCase()
        }
    }

    override suspend fun fetchAlreadyDownloadedInBytes(offlineMap: OfflineMap): Bytes {
        // A null total from the DAO, as when no tileset rows exist for the map, becomes zero
        // bytes.
        return offlineMapTilesetDao.fetchAlreadyDownloadedInBytes(offlineMap.id)?.let { Bytes(it) }.orZero()
    }

    private fun estimateSize(apiModel: OfflineMapApiModel, tilesetZoomExtents: Collection<TilesetZoomExtent>): Bytes {

        val tilesetUpdates: Map<TilesetZoomExtent, SyncOuterClass.TilesetUpdateInfo> =
            requestTilesetsInfoByZoomExtent(apiModel.polyline, tilesetZoomExtents)

        // Adds the sizes of every requested tileset and zoom extent, e.g. 300 + 200 bytes gives
        // 500 bytes.
        val sizeInBytes = Bytes(tilesetUpdates.entries.sumOf { it.value.sizeInBytes })
        return sizeInBytes
    }

    override fun cameraMoveStarted() {
        _cameraMoveStarted.tryEmit(Unit)
    }
    override fun postOfflineMapDownloadStatus(event: OfflineMapDownloadStatus): Boolean {
        // With the DROP_OLDEST buffer this always returns true; an unconsumed older status is
        // overwritten rather than rejected.
        return _mapDownloadStatus.tryEmit(event)
    }

    override suspend fun countOfflineMapsWithTilesetUpdatesAvailable(): Int {
        // Runs the DAO query on ioDispatcher, not on the caller's thread.
        return withContext(ioDispatcher) {
            offlineMapTilesetDao.countOfflineMapsWithTilesetUpdatesAvailable()
        }
    }

    companion object {
        private val STORAGE_BUFFER = GibiBytes(0.5)
    }
}
