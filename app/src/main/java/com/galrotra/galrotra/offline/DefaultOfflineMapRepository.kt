/*
 * Implements the offline map repository on top of a Room database, a REST API for map definitions
 * and detail levels, and a blocking gRPC tilestore stub that reports tileset versions and sizes.
 * Map rows, their tileset rows and per-user rows come from three DAOs of one database, and most
 * public methods read or write those rows while converting between database, domain and API
 * models. A StateFlow driven by the signed-in user's id exposes the map list, and three one-slot
 * SharedFlows relay UI events. Creating a map fetches its detail level's tilesets, estimates its
 * size through the tilestore, then inserts the map and its user row in one transaction. The inner
 * Synchronizer matches local and remote maps by UUID, applies deletions, creations and updates in
 * both directions, and finally adds missing tileset rows to finished maps.
 */
package com.galrotra.galrotra.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.room.withTransaction
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.units.KilometerSquare
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.GibiBytes
import com.galrotra.core.measurement.bytes.orZero
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure
import com.galrotra.core.storage.fs.FileUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import com.galrotra.galrotra.offline.storage.JwtCallCredentials
import com.galrotra.galrotra.offline.storage.TileRepository
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapV2WorkManager
import com.galrotra.galrotra.retrofit.response.isAlreadyExistsErrorResponse
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.geometry.ONXPolygon
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.offlinemaps.data.OfflineMapApiModel
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.asOfflineMapDetailOrNull
import com.galrotra.offlinemaps.data.database.dao.DownloadedTilesets
import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.offlinemaps.data.database.dao.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapTilesetDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapUserRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapWithUserAndTilesetsDatabaseModel
import com.galrotra.offlinemaps.data.database.extensions.toDatabaseModel
import com.galrotra.offlinemaps.data.database.extensions.toDomainModel
import com.galrotra.offlinemaps.data.database.extensions.toDomainModels
import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.domain.OfflineMapTileset
import com.galrotra.offlinemaps.domain.OfflineMapUser
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import com.galrotra.tilestore.v1.SyncGrpc
import com.galrotra.tilestore.v1.SyncOuterClass
import io.grpc.ManagedChannel
import io.grpc.StatusRuntimeException
import java.util.Locale
import java.util.UUID
import com.galrotra.galrotra.offline.startTilestoreSync as startTilestoreSyncBlock
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import retrofit2.HttpException
import timber.log.Timber

/**
 * Constructor parameters without val are used only during construction: tilestoreChannel and
 * tilestoreCredentials build tilestoreStub, and userInfoAsyncUseCase feeds offlineMaps and the
 * init block. Properties initialize in textual order. offlineMaps starts collecting eagerly while
 * the object is still being built, so anything its upstream touches has to be declared above it.
 */
@Suppress("TooManyFunctions", "LargeClass")
internal class DefaultOfflineMapRepository (
    private val viewerRepository: ViewerRepository,
    private val offlineMapsApi: OfflineMapsApi,
    internal val tileRepository: TileRepository,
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

    /**
     * Written from the offlineMaps pipeline, which runs on ioDispatcher, each time a user id
     * arrives. Methods such as sync, allOfflineMaps and deleteMap take their own userId parameter,
     * and that parameter shadows this field.
     */
    private var userId: String? = null
    /**
     * Starts false and changes only through setIsDownloadOnCellular.
     */
    private val _isDownloadOnCellular: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * All three DAOs come from the same database instance, so the withTransaction blocks below can
     * span calls on any of them. They are declared before offlineMaps because its eager collection
     * reads offlineMapDao.
     */
    internal val offlineMapDao = offlineMapDatabase.offlineMapDao()
    internal val offlineMapTilesetDao = offlineMapDatabase.offlineMapTilesetDao()
    private val offlineMapUserRoomDao = offlineMapDatabase.offlineMapUserRoomDao()

    // Starts as null until the first user id is known
    val offlineMaps: StateFlow<List<OfflineMap>?> = userInfoAsyncUseCase()
        .filterNotNull()
        .map { userInfo -> userInfo.userId }
        .onEach { user ->
            userId = user
        }
        .flatMapLatest {
            // Each user info emission triggers a fresh getAllOfflineMaps read wrapped in a
            // one-value flow. flatMapLatest discards a pending read when a newer id arrives. This
            // lambda sits upstream of flowOn, so the read runs on ioDispatcher. Because stateIn
            // uses SharingStarted.Eagerly, collection starts in appCoroutineScope at construction.
            flowOf(getAllOfflineMaps())
        }
        .flowOn(ioDispatcher)
        .stateIn(appCoroutineScope, SharingStarted.Eagerly, null)

    /**
     * A blocking stub holds the calling thread for the whole RPC. writeTilesetsForDownload, both
     * createOfflineMap overloads and sync switch to ioDispatcher before they reach it.
     */
    private val tilestoreStub = SyncGrpc.newBlockingStub(tilestoreChannel)
        .withCallCredentials(tilestoreCredentials)

    /**
     * Reports free space minus STORAGE_BUFFER. With 4 GiB free this returns 3.5 GiB, so
     * startDownload rejects a map estimated at 3.6 GiB.
     */
    override suspend fun getAvailableStorageSpace(): Bytes = fileUtils.getAvailableStorageSpace() - STORAGE_BUFFER

    /**
     * With replay 0, a subscriber sees only polygons emitted after it subscribed. With no
     * subscribers at all, an emitted value is discarded. With DROP_OLDEST and one extra slot,
     * tryEmit never suspends, and a slow collector keeps only the newest pending polygon.
     */
    private val _offlineMapCreateGeometry = MutableSharedFlow<ONXPolygon>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val offlineMapCreateGeometry: SharedFlow<ONXPolygon> = _offlineMapCreateGeometry

    /**
     * Uses the same buffering as _offlineMapCreateGeometry, so cameraMoveStarted() never blocks,
     * and bursts of moves collapse to at most one pending signal per slow collector.
     */
    private val _cameraMoveStarted = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val cameraMoveStarted: SharedFlow<Unit> = _cameraMoveStarted

    /**
     * Emits a domain copy for every row the DAO's watch flow emits for this id.
     */
    override fun watchOfflineMapChanges(offlineMapId: Long): Flow<OfflineMap> =
        offlineMapDao
            .watchOfflineMap(offlineMapId)
            .map { model ->
                model.toDomainModel()
            }

    override fun mapCreationPolygon(polygon: ONXPolygon) {
        // A polygon with no points is dropped, so subscribers never receive an empty creation
        // geometry.
        if (polygon.points.isEmpty()) return
        _offlineMapCreateGeometry.tryEmit(polygon)
    }

    /**
     * Uses the same one-slot DROP_OLDEST buffer as the other event flows. Statuses posted while
     * nobody collects are lost, and a slow collector sees only the latest one.
     */
    private val _mapDownloadStatus = MutableSharedFlow<OfflineMapDownloadStatus>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val mapDownloadStatus: SharedFlow<OfflineMapDownloadStatus> = _mapDownloadStatus

    init {
        // Loads the current user's info early
        appCoroutineScope.launch(ioDispatcher) {
            // The returned value is discarded. This coroutine is launched after offlineMaps has
            // already invoked the use case once, because property initializers and init blocks run
            // in textual order.
            userInfoAsyncUseCase()
        }
    }

    override suspend fun fetchAlreadyDownloadedInBytes(offlineMap: OfflineMap): Bytes {
        // A null from the DAO becomes zero bytes through orZero, so callers always get a Bytes
        // value.
        return offlineMapTilesetDao.fetchAlreadyDownloadedInBytes(offlineMap.id)?.let { Bytes(it) }.orZero()
    }

    /**
     * Makes one blocking CheckTilesetsForUpdates call, asking for every tileset from version 0,
     * and adds up the reported sizeInBytes. For example, extents for two tilesets answered with
     * 120 MB and 30 MB give 150 MB. An empty response sums to zero.
     */
    private fun estimateSize(apiModel: OfflineMapApiModel, tilesetZoomExtents: Collection<TilesetZoomExtent>): Bytes {

        val tilesetUpdates: Map<TilesetZoomExtent, SyncOuterClass.TilesetUpdateInfo> =
            requestTilesetsInfoByZoomExtent(apiModel.polyline, tilesetZoomExtents)

        return Bytes(tilesetUpdates.entries.sumOf { it.value.sizeInBytes })
    }

    override fun cameraMoveStarted() {
        _cameraMoveStarted.tryEmit(Unit)
    }
    /**
     * With DROP_OLDEST, tryEmit does not fail for lack of space, so this returns true even when no
     * one is collecting.
     */
    override fun postOfflineMapDownloadStatus(event: OfflineMapDownloadStatus): Boolean {
        return _mapDownloadStatus.tryEmit(event)
    }

    override suspend fun countOfflineMapsWithTilesetUpdatesAvailable(): Int {
        // Runs the count on ioDispatcher, so callers on the main thread can call this directly.
        return withContext(ioDispatcher) {
            offlineMapTilesetDao.countOfflineMapsWithTilesetUpdatesAvailable()
        }
    }

    companion object {
        /**
         * Half a gibibyte, which is 536,870,912 bytes, is held back from the reported free space.
         */
        private val STORAGE_BUFFER = GibiBytes(0.5)
    }

 
    /**
     * Used only by writeTilesetsForDownload, to turn tilestore update infos into the protobuf
     * write request.
     */
    private val tilesConverter = OfflineMapApiModelToProtobufConverter()

    /**
     * The detail in the result is the argument itself, not parsed from the response. The basemap
     * is fixed to "vector", and the LMS flag is read from splitSDKProvider on every call.
     */
    override suspend fun fetchOfflineMapDetailLevel(
        mapDetail: OfflineMapDetail,
    ): OfflineMapDetail.MapDetailInfo? = withContext(ioDispatcher) {

        // Any Throwable that reaches the catch is logged and becomes null, unless
        // CoroutineUtils.rethrowIfCancelled throws it first.
        val detailLevel = try {
            offlineMapsApi.getOfflineMapDetailLevel(
                level = mapDetail.asPathSegment(),
                basemap = "vector",
                isLmsOfflineTilesetsEnabled = splitSDKProvider.fetchIsLmsOfflineTilesetsEnabled(),
            )
        } catch (t: Throwable) {
            CoroutineUtils.rethrowIfCancelled(t)
            Timber.e("OFFLINE_MAP Error fetching map detail for level ${mapDetail.name}: ${t.stackTraceToString()}")
            null
        }
        // A null result here makes startDownload throw MapDetailException.
        if (detailLevel == null) {
            // api call failed
            return@withContext null
        }
        // Each response tileset is copied field by field into a TilesetZoomExtent, keeping its
        // zMin and zMax unchanged.
        OfflineMapDetail.MapDetailInfo(
            detail = mapDetail,
            maxAreaKms = KilometerSquare(detailLevel.maxAreaKms),
            tilesets = detailLevel.tilesets.map {
                TilesetZoomExtent(
                    tileset = it.tileset,
                    zMax = it.zMax,
                    zMin = it.zMin,
                )
            },
        )
    }

    /**
     * Returns null only when the request itself fails. An empty response yields an empty list.
     */
    override suspend fun fetchAllOfflineMapDetailLevels(): List<OfflineMapDetail.MapDetailInfo>? =
        withContext(ioDispatcher) {
            val list = try {
                offlineMapsApi.getAllOfflineMapDetailLevels(
                    basemap = "vector",
                    isLmsOfflineTilesetsEnabled = splitSDKProvider.fetchIsLmsOfflineTilesetsEnabled(),
                )
            } catch (t: Throwable) {
                CoroutineUtils.rethrowIfCancelled(t)
                Timber.e("OFFLINE_MAP Error fetching map detail: ${t.stackTraceToString()}")
                null
            }
            if (list == null) {
                return@withContext null
            }
            // Entries whose detailLevel string does not map to OfflineMapDetail are logged and
            // dropped. For example, three returned levels with one unknown string give a list of
            // two.
            list.map {
                OfflineMapDetail.MapDetailInfo(
                    detail = it.detailLevel.asOfflineMapDetailOrNull() ?: run {
                        Timber.e("OFFLINE_MAP Failed to map string \"${it.detailLevel}\" to OfflineMapDetail enum")
                        // Leaves the map lambda for this entry only. filterNotNull below removes
                        // the resulting null.
                        return@map null
                    },
                    maxAreaKms = KilometerSquare(it.maxAreaKMs),
                    tilesets = it.tilesets.map { tileset ->
                        TilesetZoomExtent(
                            tileset = tileset.tileset,
                            zMax = tileset.zMax,
                            zMin = tileset.zMin,
                        )
                    },
                )
            }.filterNotNull()
        }

    /**
     * Success carries the request body that was sent, not anything read from the server. Coroutine
     * cancellation is rethrown, because java.util.concurrent.CancellationException is the JVM type
     * behind Kotlin's cancellation exception. Every other Exception becomes a Failure, while
     * Errors propagate.
     */
    override suspend fun updateOfflineMapDefinition(offlineMap: OfflineMap): ONXResult<OfflineMapApiModel> {
        return try {
            val requestBody = offlineMap.toApiModel()
            offlineMapsApi.updateOfflineMap(offlineMap.uuid, requestBody)
            Success(requestBody)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e)
        }
    }

    /**
     * Calls the CheckTilesetForUpdates rpc to retrieve the current versions of the given tilesets.
     *
     * @param offlineMapPolyline the polygon that bounds the tiles
     * @param tilesetZoomExtents the zoom range for each of the tilesets we care about
     * @return a map of [TilesetZoomExtent] objects to their corresponding [TilesetUpdateInfo]
     */
    private fun requestTilesetsInfoByZoomExtent(
        offlineMapPolyline: String,
        tilesetZoomExtents: Collection<TilesetZoomExtent>
    ): Map<TilesetZoomExtent, SyncOuterClass.TilesetUpdateInfo> {
        // Each extent becomes one TilesetInfo with fromVersion 0 and its own zoom range. The map
        // polyline string is sent as the region.
        val request = SyncOuterClass.CheckTilesetForUpdatesRequest.newBuilder().apply {
            addAllTilesetInfo(
                tilesetZoomExtents.mapNotNull {
                    SyncOuterClass.TilesetInfo.newBuilder()
                        .setFromVersion(0)
                        .setTileset(it.tileset)
                        .setZMin(it.zMin)
                        .setZMax(it.zMax)
                        .build()
                }
            )
            region = offlineMapPolyline
        }.build()

        // Each response entry is keyed by the first input extent with the same tileset name. A
        // response tileset missing from the input makes first throw NoSuchElementException. If two
        // inputs share a name, both responses land on the first extent, and associateBy keeps the
        // later one. For example, inputs [roads, terrain] answered as [terrain, roads] give a map
        // from each extent to its own info.
        return tilestoreStub.checkTilesetsForUpdates(request).tilesetUpdateInfoList
            .associateBy { updateInfo -> tilesetZoomExtents.first { it.tileset == updateInfo.tileset } }
    }

    /**
     * Both RPCs are blocking and run on ioDispatcher. The converted tilesets are sent to the
     * tilestore's writeTilesetsToDB call, and nothing here goes through the Room DAOs.
     */
    override suspend fun writeTilesetsForDownload(
        offlineMap: OfflineMap,
        tilesetZoomExtents: List<TilesetZoomExtent>,
    ) {
        withContext(ioDispatcher) {
            val tilesetsInfoByZoomExtent = requestTilesetsInfoByZoomExtent(
                offlineMapPolyline = offlineMap.polyline,
                tilesetZoomExtents = tilesetZoomExtents,
            )
            Timber.v("OFFLINE_MAP Obtained TilesetInfo for regular and bic:\n${tilesetsInfoByZoomExtent}")

            // write data to a bulk insert to the db
            val offlineTilesets = tilesetsInfoByZoomExtent.map { (zoomExtent, updateInfo) ->
                tilesConverter.convertToOfflineTileset(
                    offlineMapUuid = offlineMap.uuid,
                    tileset = zoomExtent.tileset,
                    updateInfo = updateInfo,
                    updatesPending = 1,
                    preDownloadZMin = zoomExtent.zMin,
                    preDownloadZMax = zoomExtent.zMax,
                )
            }
            tilestoreStub.writeTilesetsToDB(tilesConverter.convertToWriteTilesetsToDBRequest(offlineTilesets))
        }
    }

    override suspend fun startTilestoreSync(
        offlineMap: OfflineMap,
        tilesetZoomExtents: List<TilesetZoomExtent>,
        updateType: OfflineMapSyncType,
    ) {
        withContext(ioDispatcher) {
            // The import alias gives the package-level startTilestoreSync its own name. Called by
            // its plain name here, the call would resolve to this member function, which would
            // then call itself.
            startTilestoreSyncBlock(offlineMap, tilesetZoomExtents, updateType)
        }
    }

    /**
     * Steps run in a fixed order: space check, logging, detail fetch, state write, tilestore sync.
     * A failure in any step stops the ones after it.
     */
    @Throws(OfflineMapRepository.MapSpaceException::class)
    override suspend fun startDownload(offlineMap: OfflineMap, type: OfflineMapSyncType) {
        val fileSizeBytes = offlineMap.fileSizeBytes
        val availableSpace = getAvailableStorageSpace()

        // The space check runs only when a size is known. An unknown size skips it and only logs a
        // warning below.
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

        // The detail level is fetched before the state is written, so a failed fetch throws
        // MapDetailException and leaves the stored state as it was.
        val result = fetchOfflineMapDetailLevel(offlineMap.mapDetail)?: throw OfflineMapRepository.MapDetailException(offlineMap.uuid)
        // Writes the whole row from the passed object with currentState set to STARTED. Any other
        // fields the caller changed are saved too.
        updateOfflineMap(offlineMap.copy(currentState = OfflineMap.Status.STARTED))
        startTilestoreSync(offlineMap, result.tilesets, type)
    }

    override suspend fun deleteOfflineMapV2(offlineMap: OfflineMap
                                            , deleteDefinition: Boolean) {

        // DELETING is used when the definition should go as well, and REMOVING when only the local
        // download should. Both states are written from the passed object.
        val copy = offlineMap.copy(currentState = if (deleteDefinition) OfflineMap.Status.DELETING else OfflineMap.Status.REMOVING)
        val offlineMapToDelete = copy.toDatabaseModel()
        offlineMapDao.updateOfflineMap(offlineMapToDelete)

        // No rows or tiles are removed here. This method only records the new state and enqueues
        // the V2 sync worker.
        syncOfflineMapV2WorkManager.enqueueOfflineMapsV2Worker()

    }

    /**
     * No uuid is passed, so the one OfflineMapApiModel supplies by default is reused for the local
     * row. Creation and update times share one instant.
     */
    override suspend fun createOfflineMap(userId: String,
                                          name: String,
                                          notes: String,
                                          polyline: String,
                                          detailLevel: OfflineMapDetail,
                                          version: Int): OfflineMap = withContext(ioDispatcher) {
        val now = Clock.System.now()
        val model = OfflineMapApiModel(
            createdAt = now,
            mapDetail = detailLevel,
            name = name,
            notes = notes,
            polyline = polyline,
            regionVersion = version,
            updatedAt = now,
        )
        // Named arguments are evaluated before the call, so the detail-level request and the size
        // estimate both finish before the transaction opens. A network failure therefore leaves
        // the database untouched.
        createOfflineMapLocally(
            userId = userId,
            uuid = model.uuid,
            name = name,
            notes = notes,
            polyline = polyline,
            detailLevel = detailLevel,
            version = version,
            fileSizeBytes = estimateSize(model, requestTilesetZoomExtents(detailLevel)),
            createdAt = now,
            updatedAt = now,
        )
    }

    override suspend fun updateOfflineMap(offlineMap: OfflineMap) {
        // Overwrites the stored row with every field of the domain model, matched by whatever key
        // toDatabaseModel and the DAO use.
        offlineMapDao.updateOfflineMap(offlineMap.toDatabaseModel())
    }

    override suspend fun updateDownloadStatus(offlineMap: OfflineMap,
                                              status: OfflineMap.Status,
                                              fileSizeBytes: Bytes?): Boolean = updateDownloadStatus(offlineMap.id, status, fileSizeBytes)

    /**
     * This is a read-modify-write through two DAO calls. A null fileSizeBytes keeps the stored
     * size. For example, status DONE with size 200 MB sets both fields, while DONE with null
     * changes only the state.
     */
    override suspend fun updateDownloadStatus(offlineMapId: Long,
                                              status: OfflineMap.Status,
                                              fileSizeBytes: Bytes?): Boolean {
        val updatedOfflineMap = offlineMapDao.getOfflineMap(offlineMapId)
            ?.let {
                 if (fileSizeBytes != null) it.copy(currentState = status, fileSizeBytes = fileSizeBytes)     else it.copy(currentState = status)
            }

        // A missing row is logged and reported as false, and nothing is written.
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
     * The block receives and returns domain models, and its result is converted back and written
     * whole. Returns false, without calling the block, when no row has this id.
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
        // Only DONE maps are checked against their tileset rows. Any other state returns false
        // without a query.
        return if (offlineMap.currentState == OfflineMap.Status.DONE){
            offlineMapHasTilesetUpdates(offlineMap)
        } else {
            false
        }
    }

    private suspend fun offlineMapHasTilesetUpdates(offlineMap: OfflineMap): Boolean {
        val requiresUpdates = offlineMapTilesetDao.offlineMapHasTilesetUpdates(offlineMap.id)
        // Any row returned by the query counts as a pending update, so a single row is enough for
        // true.
        return requiresUpdates.isNotEmpty()
    }

    /**
     * Paying and trial viewers can always download. Other viewers get false until offlineMaps
     * holds its first list, and afterwards true only when no map's state counts toward the limit.
     * For example, a basic viewer with one counting map gets false.
     */
    override fun getCanDownloadMap(): Boolean {
        if (viewerRepository.isViewerAPayingOrTrialUser()) {
            return true
        }
        val currentMaps = offlineMaps.value ?: return false

        return currentMaps
            .none { it.currentState.countsTowardsLimit() }
    }

    override fun getOfflineMaps(): LiveData<List<OfflineMap>> {
        // filterNotNull hides the initial null. asLiveData collects the StateFlow only while the
        // LiveData has active observers.
        return offlineMaps
            .filterNotNull()
            .asLiveData()
    }

    override fun setIsDownloadOnCellular( isDownloadOnCellular: Boolean) {
        // LiveData's value setter must run on the main thread, so callers on other threads need to
        // switch first.
        _isDownloadOnCellular.value = isDownloadOnCellular
    }

    override fun getIsDownloadOnCelluar(): LiveData<Boolean> {
        // Returns the mutable instance typed as LiveData, so observers see every change made by
        // setIsDownloadOnCellular.
        return _isDownloadOnCellular
    }

    // Failures are logged and reported as a missing user; cancellation is propagated.
    private suspend fun fetchOfflineMapUser(offlineMapId: Long, userUUID: String): OfflineMapUser? =
        try {
            offlineMapUserRoomDao.fetchOfflineMapUser(offlineMapId, userUUID)?.toDomainModel()
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.Forest.e(e)
            null
        }

    /**
     * Returns false when the user row is missing or the fetch failed. Otherwise the block's result
     * is written with updateUserMap, and the method returns true once that call returns.
     */
    override suspend fun updateOfflineMapUser(
        offlineMapId: Long,
        userUUID: String,
        block: (OfflineMapUser) -> OfflineMapUser
    ): Boolean {
        val offlineMapUser =
            fetchOfflineMapUser(offlineMapId = offlineMapId, userUUID = userUUID) ?:
                    return false
        val newModel = block(offlineMapUser).toDatabaseModel()
        offlineMapUserRoomDao.updateUserMap(newModel)
        return true
    }

    /**
     * A null id is looked up as -1 rather than skipped. The lookup runs on ioDispatcher.
     */
    override suspend fun getOfflineMapById(id: Long?): OfflineMap? =
        withContext(ioDispatcher) { offlineMapDao.getOfflineMap(id ?: -1)?.toDomainModel() }

    /**
     * Returns null until offlineMaps has loaded. Otherwise it returns true only when at least one
     * map's state counts toward the limit and the subscription is basic. Unlike getCanDownloadMap,
     * this checks isBasic rather than paying or trial status.
     */
    override fun hasOfflineMapLimit(): Boolean? =
        offlineMaps.value?.let { maps ->
            maps.filter { it.currentState.countsTowardsLimit() }.isNotEmpty() &&
                viewerRepository.subscription?.isBasic == true
        }

    /**
     * Not a suspend function, so the DAO lookup runs on the caller's thread. A null key returns
     * null without a query.
     */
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

    /**
     * A null maximum from the DAO is reported as 0.
     */
    override suspend fun fetchMaxTotalSaved(offlineMap: OfflineMap): Int =
        offlineMapTilesetDao.fetchMaxTotalSaved(offlineMap.id) ?: 0

    override suspend fun hasAnyUpdatesForTilesets(offlineMap: OfflineMap): Boolean =
        offlineMapTilesetDao.offlineMapHasTilesetUpdates(offlineMap.id).isNotEmpty()

    /**
     * Moves to STARTED every map that either lacks one of missingTilesets or has tileset updates,
     * and stamps each with updateType. An empty missingTilesets skips the per-map scan. The Set
     * removes duplicates: missing ids {3} and update ids {3, 5} give {3, 5}, and the method
     * returns true.
     */
    override suspend fun transitionUpdatesToStarted(updateType: OfflineMapUpdateType, missingTilesets: List<String>): Boolean {
        val offlineMapIdsToFetch = if (missingTilesets.isEmpty()) emptyList<Long>()
        else fetchOfflineMapsMissingTilesets(missingTilesets).map { it.id }

        val tilesetUpdatesOfflineMapIds =
            offlineMapTilesetDao.offlineMapHasTilesetUpdates().map { it.offlineMapId }

        val ids: Set<Long> = (offlineMapIdsToFetch + tilesetUpdatesOfflineMapIds).toSet()
        ids.forEach { offlineMapId ->
            updateOfflineMap(offlineMapId) { offlineMap ->
                offlineMap.copy(currentState = OfflineMap.Status.STARTED, updateType = updateType)
            }
        }
        // Reports whether any id was selected, even if some updateOfflineMap calls found no row.
        return ids.isNotEmpty()
    }

    override suspend fun fetchOfflineMapTileset(offlineMap: OfflineMap, tileset: String): OfflineMapTileset? {
        // The map row is reloaded so the tileset's domain model gets its parent. The method
        // returns null if the map no longer exists.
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

    /**
     * Issues one tileset query per stored map. A map qualifies when its state is finished and
     * counts toward the limit, and it either lacks a row for some requested tileset or has a
     * matching row at version 0. For request [a, b]: rows a(v3), c(v1) qualify; a(v3), b(v0)
     * qualify; a(v2), b(v5) do not.
     */
    override suspend fun fetchOfflineMapsMissingTilesets(tilesets: List<String>): List<OfflineMap> =
        withContext(ioDispatcher) {
            val maps =
                offlineMapDao.getAllOfflineMaps().mapNotNull { offlineMapDatabaseModel ->
                    val mapTilesets = offlineMapTilesetDao.fetchOfflineMapTilesets(offlineMapDatabaseModel.id)
                    val matchingTilesets = mapTilesets.filter { it.tileset in tilesets }
                    val missingTilesets = matchingTilesets.filter { it.currentVersion == 0 }

                    offlineMapDatabaseModel.takeIf { map ->
                        map.currentState.isFinished &&
                            map.currentState.countsTowardsLimit() &&
                            (matchingTilesets.map { it.tileset }.toSet() != tilesets.toSet() || missingTilesets.any())
                    }?.toDomainModel()
                }
            return@withContext maps
        }

    override suspend fun saveOfflineMapTileset(tileset: OfflineMapTileset) {
        // Writes the tileset as an upsert, so an existing row is replaced rather than duplicated.
        offlineMapTilesetDao.upsertOfflineMapTileset(tileset.toDatabaseModel())
    }

    override suspend fun fetchLastTilesetSaved(offlineMap: OfflineMap): String? = offlineMapTilesetDao.fetchLastTilesetSaved(offlineMap.id)

    override suspend fun getOfflineMapsToDelete(): List<OfflineMap> {
        return offlineMapDao.getOfflineMapsToDelete().map { it.toDomainModel() }
    }

    override suspend fun deleteOfflineMap(map: OfflineMap) {
        // Removes only the map row. Tile files are left for callers such as
        // Synchronizer.deleteLocally to clear.
        offlineMapDao.deleteOfflineMap(map.toDatabaseModel())
    }

    override suspend fun fetchMostRecent(): OfflineMap? {
        return offlineMapDao.fetchMostRecent()?.toDomainModel()
    }

    override suspend fun fetchOldestUpdateTimeForMap(map: OfflineMap): Long? {
        return offlineMapTilesetDao.fetchOldestUpdateTimeForMap(map.id)
    }

    /**
     * NonCancellable lets a started pass run to completion even if the caller is cancelled.
     * Cancellation exceptions raised inside are caught first and rethrown unchanged. gRPC
     * StatusRuntimeException always becomes ConnectionException, and other exceptions are wrapped
     * only when isConnectionFailure says so. The result holds the maps removed locally because
     * they vanished remotely.
     */
    override suspend fun sync(userId: String): Collection<OfflineMap> {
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
                throw ConnectionException(se)
            } catch (e: Exception) {
                throw if (e.isConnectionFailure()) ConnectionException(e) else e
            }
        }
    }

    /**
     * Inserts one user row linking userId to the map with the given flags and returns the DAO's
     * insert result.
     */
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

    /**
     * Emits in three phases. First comes a name-sorted snapshot of the user's maps. Next, maps in
     * SERVER_DEFINITION_ONLY are refreshed with their own stored fields, which re-estimates sizes
     * and marks their user rows as on server, and DONE or DELETING maps are pushed to the API.
     * Last comes the DAO's live list, which is not re-sorted. A failure in the middle phase ends
     * the flow before the live list is emitted.
     */
    override fun allOfflineMaps(userId: String): Flow<List<OfflineMap>> = flow {
        // Synchronize local and remote offline maps
        val model: List<OfflineMapDatabaseModel> = offlineMapDao.getAllOfflineMaps(userId).map { it.offlineMap }
        emit(model.map { it.toDomainModel() }.sortedBy { it.name })

        coroutineScope {
            // Each map's detail-level request runs concurrently. awaitAll fails the scope if any
            // request fails, which cancels the others.
            val tilesetsAndUsersForMapsPendingSynchronization =
                offlineMapDao.getOfflineMapsForStatesWithUser(setOf(OfflineMap.Status.SERVER_DEFINITION_ONLY), userId).map { offlineMapWithUserAndTilesets ->
                    async {
                        offlineMapWithUserAndTilesets to requestTilesetZoomExtents(offlineMapWithUserAndTilesets.offlineMap.mapDetail)
                    }
                }.awaitAll()
            with(Synchronizer()) {
                // The second map keys extents by detail level. Maps sharing a detail keep the last
                // pair, and all of those carry the same extents.
                syncRemoteUpdates(userId, tilesetsAndUsersForMapsPendingSynchronization.associate { (offlineMapWithUserAndTilesets, tilesets) ->
                    offlineMapWithUserAndTilesets to OfflineMapApiModel(
                        createdAt = offlineMapWithUserAndTilesets.offlineMap.createdAt,
                        mapDetail = offlineMapWithUserAndTilesets.offlineMap.mapDetail,
                        name = offlineMapWithUserAndTilesets.offlineMap.name,
                        notes = offlineMapWithUserAndTilesets.offlineMap.notes,
                        polyline = offlineMapWithUserAndTilesets.offlineMap.polyline,
                        regionVersion = offlineMapWithUserAndTilesets.offlineMap.regionVersion,
                        updatedAt = offlineMapWithUserAndTilesets.offlineMap.updatedAt,
                        uuid = offlineMapWithUserAndTilesets.offlineMap.uuid,
                    )
                }, tilesetsAndUsersForMapsPendingSynchronization.associate { it.first.offlineMap.mapDetail to it.second })
                // Every map in DONE or DELETING is sent to the API, whatever its
                // mapIsAheadOfServer flag.
                syncLocalUpdates(
                    userId, offlineMapDao.getOfflineMapsForStatesWithUser(
                        setOf(
                            OfflineMap.Status.DONE,
                            OfflineMap.Status.DELETING,
                        ), userId
                    )
                )
            }

            // emitAll keeps forwarding DAO emissions for as long as the collector stays
            // subscribed, so coroutineScope does not return before then.
            emitAll(offlineMapDao.getAllOfflineMapsFlow(userId).map { it.map { dbModel -> dbModel.toDomainModel() } })
        }
    }

    override suspend fun findOfflineMapByUuid(uuid: UUID): OfflineMap? =
        offlineMapDao.getOfflineMapFromUuid(uuid)?.toDomainModel()

    /**
     * Emits null while no stored map with this uuid belongs to userId.
     */
    override fun findOfflineMapByUuidFlow(uuid: UUID, userId: String): Flow<OfflineMap?> =
        offlineMapDao.getOfflineMapFromUuidFlow(uuid, userId).map {
            it?.toDomainModel()
        }

    /**
     * ensureActive stops the work before the read and again before the transaction if the caller
     * was cancelled. A missing user row throws IllegalStateException before anything is written.
     */
    override suspend fun deleteMap(userId: String, offlineMap: OfflineMap): Unit = coroutineScope {
        ensureActive()
        val updatedUserRecord = offlineMapUserRoomDao.getUserFromOfflineMapId(offlineMap.id, userId).copy(isOnServer = false, isDeleted = true, isAheadOfServer = false)
        ensureActive()
        // The state change to DELETING and the user row flags (not on server, deleted, not ahead)
        // are committed together or not at all.
        offlineMapDatabase.withTransaction {
            offlineMapDao.updateOfflineMapState(offlineMap.id, OfflineMap.Status.DELETING)
            offlineMapUserRoomDao.updateUserMap(updatedUserRecord)
        }
    }

    override suspend fun setSize(offlineMapId: Long, fileSizeBytes: Bytes) {
        // Reads the row, replaces its size and writes it back. Nothing happens if the id is
        // unknown.
        offlineMapDao.updateOfflineMapSize(offlineMapId = offlineMapId, fileSizeBytes = fileSizeBytes)
    }

    /**
     * The uuid and creation time come from the caller, and the version is always INITIAL_VERSION.
     * The estimate is stamped with the current time, but the stored updatedAt equals createdAt.
     */
    override suspend fun createOfflineMap(
        uuid: UUID,
        userId: String,
        name: String,
        notes: String,
        polyline: String,
        mapDetail: OfflineMapDetail,
        createdAt: Instant,
    ): OfflineMap = withContext(ioDispatcher) {
        // The request propagates any API failure, so no row is inserted when the detail level
        // cannot be fetched.
        val tilesetZoomExtents = requestTilesetZoomExtents(mapDetail)
        val totalTileSizeEstimate = estimateSize(
            apiModel = OfflineMapApiModel(
                createdAt = createdAt,
                updatedAt = Clock.System.now(),
                mapDetail = mapDetail,
                name = name,
                notes = notes,
                polyline = polyline,
                regionVersion = OfflineMap.INITIAL_VERSION,
                uuid = uuid,
            ),
            tilesetZoomExtents = tilesetZoomExtents,
        )

        createOfflineMapLocally(
            userId = userId,
            uuid = uuid,
            name = name,
            notes = notes,
            polyline = polyline,
            detailLevel = mapDetail,
            version = OfflineMap.INITIAL_VERSION,
            createdAt = createdAt,
            updatedAt = createdAt,
            fileSizeBytes = totalTileSizeEstimate,
        )
    }

    /**
     * The map row and its user row are written in one Room transaction, so a failing user insert
     * rolls back the map insert. New maps always start in SERVER_DEFINITION_ONLY with update type
     * None and no tile timestamp, and their user row is on server, not deleted and not ahead. The
     * returned object is built from the arguments and the generated id, without rereading the row.
     */
    private suspend fun createOfflineMapLocally(
        userId: String,
        uuid: UUID,
        name: String,
        notes: String,
        polyline: String,
        detailLevel: OfflineMapDetail,
        version: Int,
        fileSizeBytes: Bytes,
        createdAt: Instant,
        updatedAt: Instant,
    ): OfflineMap = offlineMapDatabase.withTransaction {
        val offlineMapId = offlineMapDao.insertOfflineMap(
            uuid = uuid,
            name = name,
            notes = notes,
            createdAt = createdAt,
            updatedAt = updatedAt,
            polyline = polyline,
            mapDetail = detailLevel,
            regionVersion = version,
            currentState = OfflineMap.Status.SERVER_DEFINITION_ONLY,
            updateType = OfflineMapUpdateType.None,
            fileSizeBytes = fileSizeBytes,
            tilesUpdatedAt = null,
        )
        associateUserWithOfflineMap(
            userId = userId,
            offlineMapId = offlineMapId,
            mapIsOnServer = true,
            mapIsDeleted = false,
            mapIsAheadOfServer = false,
        )
        OfflineMap(
            id = offlineMapId,
            uuid = uuid,
            name = name,
            notes = notes,
            createdAt = createdAt,
            updatedAt = updatedAt,
            polyline = polyline,
            mapDetail = detailLevel,
            regionVersion = version,
            currentState = OfflineMap.Status.SERVER_DEFINITION_ONLY,
            updateType = OfflineMapUpdateType.None,
            fileSizeBytes = fileSizeBytes,
        )
    }

    /**
     * Emits true while the map still has only its server definition or has any pending update
     * type. A missing map emits false.
     */
    override fun offlineMapOutOfSync(offlineMapUuid: UUID, userId: String): Flow<Boolean> =
        offlineMapDao.getOfflineMapFromUuidFlow(offlineMapUuid, userId)
            .map { item ->
                item?.let {
                    it.currentState === OfflineMap.Status.SERVER_DEFINITION_ONLY || it.updateType !== OfflineMapUpdateType.None
                } ?: false
            }

    /**
     * Unlike fetchOfflineMapDetailLevel, this catches nothing, so API errors reach the caller. The
     * arguments are positional: path segment, basemap, then LMS flag.
     */
    private suspend fun requestTilesetZoomExtents(offlineMapDetail: OfflineMapDetail): List<TilesetZoomExtent> =
        offlineMapsApi.getOfflineMapDetailLevel(
            offlineMapDetail.asPathSegment(),
            "vector",
            splitSDKProvider.fetchIsLmsOfflineTilesetsEnabled()
        ).tilesets
            .map {
                TilesetZoomExtent(
                    tileset = it.tileset,
                    zMax = it.zMax,
                    zMin = it.zMin,
                )
            }

    /**
     * Every request in this class reads fetchIsLmsOfflineTilesetsEnabled at call time instead of
     * caching it.
     */
    suspend fun setLmsOfflineTilesetOptInState(shouldOptIn: Boolean) {
        splitSDKProvider.setLmsOfflineTilesetOptInState(shouldOptIn)
    }

    /**
     * The uuid is kept, so the server copy and the local row share one identity for sync matching.
     */
    private fun OfflineMap.toApiModel(): OfflineMapApiModel =
        OfflineMapApiModel(
            createdAt = createdAt,
            mapDetail = mapDetail,
            name = name,
            notes = notes,
            polyline = polyline,
            regionVersion = regionVersion,
            updatedAt = updatedAt,
            uuid = uuid,
        )

    /**
     * Used for database rows pushed by Synchronizer, and keeps the same field set as the domain
     * overload above.
     */
    private fun OfflineMapDatabaseModel.toApiModel(): OfflineMapApiModel =
        OfflineMapApiModel(
            createdAt = createdAt,
            mapDetail = mapDetail,
            name = name,
            notes = notes,
            polyline = polyline,
            regionVersion = regionVersion,
            updatedAt = updatedAt,
            uuid = uuid,
        )

    /**
     * Exposes the private extension below to code outside this class.
     */
    internal fun toDomainModel(model: OfflineMapDatabaseModel): OfflineMap = model.toDomainModel()

    /**
     * Copies every stored field, including tilesUpdatedAt, which the OfflineMap built in
     * createOfflineMapLocally does not pass.
     */
    private fun OfflineMapDatabaseModel.toDomainModel(): OfflineMap = OfflineMap(
        id = id,
        uuid = uuid,
        name = name,
        notes = notes,
        createdAt = createdAt,
        updatedAt = updatedAt,
        polyline = polyline,
        mapDetail = mapDetail,
        regionVersion = regionVersion,
        currentState = currentState,
        updateType = updateType,
        fileSizeBytes = fileSizeBytes,
        tilesUpdatedAt = tilesUpdatedAt,
    )

    // Path segment used by the detail level endpoint, e.g. the enum name in lower case.
    private fun OfflineMapDetail.asPathSegment(): String = name.lowercase(Locale.ROOT)

    // The DAO queries this class calls, in the forms the DAOs hold them.
    private suspend fun OfflineMapRoomDao.getOfflineMapsForStatesWithUser(states: Set<OfflineMap.Status>, userId: String) =
        getAllOfflineMaps(userId).filter { it.offlineMap.currentState in states }

    /**
     * Forwards to watchAllOfflineMaps under the name the callers above use.
     */
    private fun OfflineMapRoomDao.getAllOfflineMapsFlow(userId: String) = watchAllOfflineMaps(userId)

    /**
     * Scans the user's full list on every emission and emits null when no map has the uuid.
     */
    private fun OfflineMapRoomDao.getOfflineMapFromUuidFlow(uuid: UUID, userId: String) =
        watchAllOfflineMaps(userId).map { maps -> maps.firstOrNull { it.uuid == uuid } }

    /**
     * Reads the row and writes a copy with the new state. An unknown id is ignored without
     * logging.
     */
    private suspend fun OfflineMapRoomDao.updateOfflineMapState(offlineMapId: Long, state: OfflineMap.Status) {
        getOfflineMap(offlineMapId)?.let { updateOfflineMap(it.copy(currentState = state)) }
    }

    /**
     * Follows the same read-modify-write as updateOfflineMapState, changing only the size.
     */
    private suspend fun OfflineMapRoomDao.updateOfflineMapSize(offlineMapId: Long, fileSizeBytes: Bytes) {
        getOfflineMap(offlineMapId)?.let { updateOfflineMap(it.copy(fileSizeBytes = fileSizeBytes)) }
    }

    /**
     * Inside this extension the DAO is the innermost implicit receiver, so this calls the DAO's
     * own fetchOfflineMapUser, not the repository's logging wrapper. DAO errors therefore
     * propagate, and a missing row throws IllegalStateException.
     */
    private suspend fun OfflineMapUserRoomDao.getUserFromOfflineMapId(offlineMapId: Long, userId: String) =
        checkNotNull(fetchOfflineMapUser(offlineMapId, userId))

    /**
     * This is an inner class, so it shares the outer repository's DAOs and API. It builds a sync
     * plan from remote and local offline maps and applies it in both directions.
     */
    private inner class Synchronizer {

        // The stored size is re-estimated through the tilestore only for DONE or
        // SERVER_DEFINITION_ONLY maps, using the extents for the remote detail. If that detail has
        // no entry, an empty extent list is used. Other states keep their stored size. Fields are
        // written by uuid, then the row is reread for its id, and checkNotNull throws if it has
        // vanished.
        suspend fun syncRemoteUpdates(
            userId: String,
            remotelyUpdatedOfflineMaps: Map<OfflineMapWithUserAndTilesetsDatabaseModel, OfflineMapApiModel>,
            tilesetZoomExtentsByDetail: Map<OfflineMapDetail, Collection<TilesetZoomExtent>>,
        ) {
            remotelyUpdatedOfflineMaps.forEach { (offlineMap, userView) ->
                val offlineMapSize =
                    if (offlineMap.offlineMap.currentState == OfflineMap.Status.DONE || offlineMap.offlineMap.currentState == OfflineMap.Status.SERVER_DEFINITION_ONLY) {
                        estimateSize(userView, tilesetZoomExtentsByDetail[userView.mapDetail] ?: emptyList())
                    } else {
                        offlineMap.offlineMap.fileSizeBytes
                    }
                offlineMapDao.updateOfflineMap(
                    uuid = userView.uuid,
                    name = userView.name,
                    notes = userView.notes,
                    createdAt = userView.createdAt,
                    updatedAt = userView.updatedAt,
                    polyline = userView.polyline,
                    mapDetail = userView.mapDetail,
                    regionVersion = userView.regionVersion,
                    fileSizeBytes = offlineMapSize,
                )
                val mapId = checkNotNull(offlineMapDao.getOfflineMapFromUuid(userView.uuid)).id
                // After each update the user row is rewritten as on server, not deleted and not
                // ahead.
                offlineMapUserRoomDao.updateUserMap(
                    OfflineMapUserDatabaseModel(
                        offlineMapId = mapId,
                        userUUID = userId,
                        isOnServer = true,
                        isDeleted = false,
                        isAheadOfServer = false,
                    )
                )
            }
        }

        // The API call for each map comes before its user row is marked synced, so a failing call
        // stops the loop and leaves only earlier maps marked. users.first throws if userId has no
        // row on that map. When it matches, the value it yields equals userId.
        suspend fun syncLocalUpdates(
            userId: String,
            locallyUpdatedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>,
        ) {
            locallyUpdatedOfflineMaps.forEach { offlineMapWithUserAndTiles ->
                offlineMapsApi.updateOfflineMap(
                    uuid = offlineMapWithUserAndTiles.offlineMap.uuid,
                    offlineMap = offlineMapWithUserAndTiles.offlineMap.toApiModel(),
                )
                offlineMapUserRoomDao.updateUserMap(
                    OfflineMapUserDatabaseModel(
                        offlineMapId = offlineMapWithUserAndTiles.offlineMap.id,
                        userUUID = offlineMapWithUserAndTiles.users.first { it.userUUID == userId }.userUUID,
                        isOnServer = true,
                        isDeleted = false,
                        isAheadOfServer = false,
                    ),
                )
            }
        }

        suspend fun sync(userId: String): Collection<OfflineMap> {

            Timber.d("Getting remote maps")
            // Remote definitions are requested first, so a failed request stops the sync before
            // any local change.
            val remote = offlineMapsApi.getOfflineMapV2Definitions(splitSDKProvider.fetchIsLmsOfflineTilesetsEnabled())
            Timber.d("Getting local maps")
            val local: List<OfflineMapWithUserAndTilesetsDatabaseModel> = offlineMapDao.getAllOfflineMaps(userId)

            Timber.d("Getting remote detail levels' tileset zoom extents")
            // Makes one sequential request per OfflineMapDetail entry. Any failure aborts the sync
            // before the plan is applied.
            val tilesetZoomExtentsByDetail = OfflineMapDetail.entries.associateWith { requestTilesetZoomExtents(it) }

            Timber.d("Preparing sync plan based on local and remote maps")
            // Remote maps with maps saved locally
            val (remoteWithLocal, remoteWithoutLocal) = remote.partition { r -> local.any { l -> r.uuid == l.offlineMap.uuid } }
            // Local maps with maps saved remotely
            val (localWithRemote, localWithoutRemote) = local.partition { l -> remote.any { r -> l.offlineMap.uuid == r.uuid } }

            // Remotely deleted if local without remote was on the server; locally created if it was not
            val (remotelyDeleted, locallyCreated) = localWithoutRemote.partition { l -> l.users.first { user -> user.userUUID == userId }.isOnServer }
            // Locally deleted is local with remote and local is removeCompleteDelete
            val locallyDeleted = localWithRemote.filter { l -> l.offlineMap.currentState == OfflineMap.Status.REMOVE_COMPLETE_DELETE }

            // Remotely updated if local with remote and local is older than map with remote
            val remoteUpdates = localWithRemote.mapNotNull { l -> remoteWithLocal.firstOrNull { r -> l.offlineMap.uuid == r.uuid && l.offlineMap.updatedAt < r.updatedAt }?.let { l to it } }.toMap()
            // Locally updated if local with remote and remote is older than map with local
            val locallyUpdated = localWithRemote.filter { l -> l.offlineMap.updatedAt > remoteWithLocal.first { r -> r.uuid == l.offlineMap.uuid }.updatedAt }

            Timber.d("Locally deleting ${remotelyDeleted.size} maps deleted remotely")
            // Remote changes are applied locally before local changes are pushed, and tileset
            // associations come last so they see the rows this pass created or deleted.
            val remoteDeletionResult: List<OfflineMap> = syncRemoteDeletions(remotelyDeleted)
            Timber.d("Locally creating ${remoteWithoutLocal.size} maps created remotely")
            syncRemoteCreations(userId, remoteWithoutLocal, tilesetZoomExtentsByDetail)
            Timber.d("Locally updating ${remoteUpdates.size} maps last updated remotely")
            syncRemoteUpdates(userId, remoteUpdates, tilesetZoomExtentsByDetail)

            Timber.d("Remotely deleting ${locallyDeleted.size} maps deleted locally")
            syncLocalDeletions(locallyDeleted)
            Timber.d("Remotely creating ${locallyCreated.size} maps created locally")
            syncLocalCreations(locallyCreated)
            Timber.d("Remotely updating ${locallyUpdated.size} maps updated locally")
            syncLocalUpdates(userId, locallyUpdated)

            Timber.d("Locally creating missing tileset associations for previously downloaded maps")
            // Runs after every create and delete step above, so it sees the final set of local
            // maps.
            syncLocalTilesetAssociations(userId, tilesetZoomExtentsByDetail)

            // Only the remotely deleted maps are returned. Creations and updates are not reported.
            return remoteDeletionResult
        }

        /**
         * Adds tileset rows to finished offline maps for each tileset of their detail level they don't have yet.
         */
        suspend fun syncLocalTilesetAssociations(
            userId: String,
            tilesetZoomExtentsByDetail: Map<OfflineMapDetail, List<TilesetZoomExtent>>,
        ) {
            // The maps are reread here rather than taken from sync's local list, so remote
            // creations and deletions from this pass are included.
            val localOfflineMaps = offlineMapDao.getAllOfflineMaps(userId)
            localOfflineMaps.filter {
                // Only DONE maps get new rows. Maps still downloading or in any other state are
                // left alone.
                it.offlineMap.currentState == OfflineMap.Status.DONE
            }.forEach { offlineMapWithTilesetsDatabaseModel ->
                val missingExtents = tilesetZoomExtentsByDetail[offlineMapWithTilesetsDatabaseModel.offlineMap.mapDetail]
                    .orEmpty()
                    .filter { tilesetZoomExtent ->
                        offlineMapWithTilesetsDatabaseModel.tilesets.none { it.tileset == tilesetZoomExtent.tileset }
                    }
                // Existing rows are matched by tileset alone, so a tileset already present with a
                // different zoom range is not updated. New rows start with nothing downloaded.
                missingExtents.forEach { tilesetZoomExtent ->
                    offlineMapTilesetDao.upsertOfflineMapTileset(
                        OfflineMapTilesetDatabaseModel(
                            offlineMapId = offlineMapWithTilesetsDatabaseModel.offlineMap.id,
                            tileset = tilesetZoomExtent.tileset,
                            zMin = tilesetZoomExtent.zMin,
                            zMax = tilesetZoomExtent.zMax,
                        ),
                    )
                }
            }
        }

        // Each map is posted to the API one at a time. Nothing local changes here, so the user
        // rows keep their flags.
        suspend fun syncLocalCreations(locallyCreatedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>) {
            locallyCreatedOfflineMaps.forEach { locallyCreatedOfflineMap ->
                try {
                    val offlineMap = locallyCreatedOfflineMap.offlineMap.toApiModel()
                    offlineMapsApi.createOfflineMap(offlineMap)
                } catch (ex: HttpException) {
                    // Maps that already exist remotely are skipped.
                    when {
                        // Any other HttpException is rethrown and stops the loop, and non-HTTP
                        // exceptions propagate unchanged.
                        ex.response()?.isAlreadyExistsErrorResponse() == true -> Unit
                        else -> throw ex
                    }
                }
            }
        }

        /**
         * We don't need to process the created maps whatsoever.
         */
        suspend fun syncRemoteCreations(
            userId: String,
            remotelyCreatedOfflineMaps: List<OfflineMapApiModel>,
            tilesetZoomExtentsByDetail: Map<OfflineMapDetail, Collection<TilesetZoomExtent>>,
        ) {
            // Every remote map is estimated and then inserted in its own transaction, so a failure
            // partway keeps the maps already created.
            remotelyCreatedOfflineMaps.map { model ->
                val estimatedSize = estimateSize(
                    apiModel = model,
                    tilesetZoomExtents = tilesetZoomExtentsByDetail[model.mapDetail].orEmpty(),
                )
                createOfflineMapLocally(
                    userId = userId,
                    uuid = model.uuid,
                    name = model.name,
                    notes = model.notes,
                    polyline = model.polyline,
                    detailLevel = model.mapDetail,
                    version = model.regionVersion,
                    fileSizeBytes = estimatedSize,
                    createdAt = model.createdAt,
                    updatedAt = model.updatedAt,
                )
            }
        }

        /**
         * Sends deletions to api.
         */
        suspend fun syncLocalDeletions(locallyDeletedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>) {
            // The API delete comes first. If it throws, that map stays local and the remaining
            // maps are not processed.
            locallyDeletedOfflineMaps.forEach { locallyDeletedOfflineMap ->
                offlineMapsApi.deleteOfflineMap(locallyDeletedOfflineMap.offlineMap.uuid)
                deleteLocally(locallyDeletedOfflineMap.offlineMap)
            }
        }

        // Each domain model is built from the row read before deletion, so callers still get its
        // id, uuid and fields.
        suspend fun syncRemoteDeletions(remotelyDeletedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>): List<OfflineMap> {
            return remotelyDeletedOfflineMaps.map { offlineMap ->
                deleteLocally(offlineMap.offlineMap)
                offlineMap.offlineMap.toDomainModel()
            }
        }

        // The row is deleted first, then the tiles. The model still carries the id and uuid the
        // tile deletion needs.
        suspend fun deleteLocally(offlineMapDatabaseModel: OfflineMapDatabaseModel) {
            offlineMapDao.deleteOfflineMap(offlineMapDatabaseModel)
            tileRepository.deleteMapTiles(offlineMapDatabaseModel.id, offlineMapDatabaseModel.uuid)
        }
    }

}

/**
 * Pairs a map with an integer progress value. Nothing in this file sets a range for that value.
 */
data class ProgressUpdate(
    val offlineMap: OfflineMap,
    val progress: Int,
)

