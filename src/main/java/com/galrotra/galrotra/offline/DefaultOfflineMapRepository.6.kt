package com.galrotra.galrotra.offline

import androidx.room.withTransaction
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.offlinemaps.data.OfflineMapApiModel
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.offlinemaps.data.database.dao.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapUserRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapWithUserAndTilesetsDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.util.Locale
import java.util.UUID

class DefaultOfflineMapRepository(
    private val offlineMapsApi: OfflineMapsApi,
    private val offlineMapDatabase: OfflineMapDatabase,
    private val splitSDKProvider: SplitSDKProvider,
    private val offlineMapDao: OfflineMapRoomDao,
    private val offlineMapUserRoomDao: OfflineMapUserRoomDao,
) : OfflineMapRepository {

    /**
     * The first emission is the cached rows sorted by name, sent before any network call. Later
     * emissions keep the order of the DAO flow, which is not re-sorted here.
     */
    override fun allOfflineMaps(userId: String): Flow<List<OfflineMap>> = flow {
        // Synchronize local and remote offline maps
        val model: List<OfflineMapDatabaseModel> = offlineMapDao.getAllOfflineMaps(userId)
        emit(model.map { it.toDomainModel() }.sortedBy { it.name })

        // If any request below throws, this scope cancels the other requests and the exception
        // ends the flow, so the live database flow at the end is never reached.
        coroutineScope {
            val tilesetsAndUsersForMapsPendingSynchronization =
                offlineMapDao.getOfflineMapsForStatesWithUser(setOf(OfflineMap.Status.SERVER_DEFINITION_ONLY), userId).map { offlineMapWithUserAndTilesets ->
                    async {
                        // Requests run concurrently, one per pending map, even when several maps
                        // share a detail level.
                        offlineMapWithUserAndTilesets to requestTilesetZoomExtents(offlineMapWithUserAndTilesets.offlineMap.mapDetail)
                    }
                }.awaitAll()
            // Remote updates run before local ones. The local query runs after them, and
            // syncRemoteUpdates never changes currentState, so SERVER_DEFINITION_ONLY maps are
            // never pushed back.
            with(Synchronizer()) {
                // Maps with the same detail level collapse into one key here. Only the last map's
                // tilesets are kept for that detail.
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
                // Every map in SYNCING, DONE or DELETING is sent to the API, whatever its
                // mapIsAheadOfServer flag.
                syncLocalUpdates(
                    userId, offlineMapDao.getOfflineMapsForStatesWithUser(
                        setOf(
                            OfflineMap.Status.SYNCING,
                            OfflineMap.Status.DONE,
                            OfflineMap.Status.DELETING,
                        ), userId
                    )
                )
            }

            // emitAll keeps this flow running until the collector cancels it.
            emitAll(offlineMapDao.getAllOfflineMapsFlow(userId).map { it.map { dbModel -> dbModel.toDomainModel() } })
        }
    }

    override suspend fun findOfflineMapByUuid(uuid: UUID): OfflineMap? =
        offlineMapDao.getOfflineMapFromUuid(uuid)?.toDomainModel()

    override fun findOfflineMapByUuidFlow(uuid: UUID, userId: String): Flow<OfflineMap?> =
        offlineMapDao.getOfflineMapFromUuidFlow(uuid, userId).map {
            it?.toDomainModel()
        }

    /**
     * The map row is not removed here. It is marked DELETING, and its user record is flagged
     * deleted and off the server.
     */
    override suspend fun deleteMap(userId: String, offlineMap: OfflineMap): Unit = coroutineScope {
        // Checking cancellation before the read and before the write keeps a cancelled caller from
        // starting the transaction.
        ensureActive()
        val updatedUserRecord = offlineMapUserRoomDao.getUserFromOfflineMapId(offlineMap.id, userId).copy(mapIsOnServer = false, mapIsDeleted = true, mapIsAheadOfServer = false)
        ensureActive()
        // The state and the user flags change together or not at all.
        offlineMapDatabase.withTransaction {
            offlineMapDao.updateOfflineMapState(offlineMap.id, OfflineMap.Status.DELETING)
            offlineMapUserRoomDao.updateUserMap(updatedUserRecord)
        }
    }

    override suspend fun setSize(offlineMapId: Long, fileSizeBytes: Bytes) {
        offlineMapDao.updateOfflineMapSize(offlineMapId = offlineMapId, fileSizeBytes = fileSizeBytes)
    }

    override suspend fun createOfflineMap(
        uuid: UUID,
        userId: String,
        name: String,
        notes: String,
        polyline: String,
        mapDetail: OfflineMapDetail,
        createdAt: Instant,
    ): OfflineMap {
        // This network call comes before any database write, so if it fails, nothing is stored.
        val tilesetZoomExtents = requestTilesetZoomExtents(mapDetail)
        val totalTileSizeEstimate = estimateSize(
            model = OfflineMapApiModel(
                createdAt = createdAt,
                updatedAt = Clock.System.now(),
                mapDetail = mapDetail,
                name = name,
                notes = notes,
                polyline = polyline,
                regionVersion = OfflineMap.INITIAL_VERSION,
                uuid = uuid,
            ),
            tilesets = tilesetZoomExtents,
        )

        // The stored updatedAt is createdAt, not the Clock.System.now() used for the estimate
        // model.
        return createOfflineMapLocally(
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
     * The map row and its user link are inserted in one transaction. A new map starts as
     * SERVER_DEFINITION_ONLY, so the next allOfflineMaps run picks it up for sync.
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
            mapUUID = uuid,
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
        // The result is built from the arguments rather than read back. tilesUpdatedAt is left at
        // its OfflineMap default.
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

    override fun offlineMapOutOfSync(offlineMapUuid: UUID, userId: String): Flow<Boolean> =
        offlineMapDao.getOfflineMapFromUuidFlow(offlineMapUuid, userId)
            .map { item ->
                item?.let {
                    // A map is out of sync while only its server definition exists or while an
                    // update type other than None is pending. A missing map yields false.
                    it.currentState === OfflineMap.Status.SERVER_DEFINITION_ONLY || it.updateType !== OfflineMapUpdateType.None
                } ?: false
            }

    /**
     * The tilesets returned depend on the flag value at request time. Two calls can differ if the
     * flag changes between them.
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

    suspend fun setLmsOfflineTilesetOptInState(shouldOptIn: Boolean) {
        splitSDKProvider.setLmsOfflineTilesetOptInState(shouldOptIn)
    }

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

    companion object

    /**
     * This is an inner class, so it shares the outer repository's DAOs and API.
     */
    private inner class Synchronizer {

        suspend fun syncRemoteUpdates(
            userId: String,
            remotelyUpdatedOfflineMaps: Map<OfflineMapWithUserAndTilesetsDatabaseModel, OfflineMapApiModel>,
            tilesetZoomExtentsByDetail: Map<OfflineMapDetail, Collection<TilesetZoomExtent>>,
        ) {
            // The size is re-estimated only for DONE or SERVER_DEFINITION_ONLY maps. Other states
            // keep their stored size. If a detail level has no tilesets entry, the estimate uses
            // an empty list.
            remotelyUpdatedOfflineMaps.forEach { (offlineMap, userView) ->
                val offlineMapSize =
                    if (offlineMap.offlineMap.currentState == OfflineMap.Status.DONE || offlineMap.offlineMap.currentState == OfflineMap.Status.SERVER_DEFINITION_ONLY) {
                        estimateSize(userView, tilesetZoomExtentsByDetail[userView.mapDetail] ?: emptyList())
                    } else {
                        offlineMap.offlineMap.fileSizeBytes
                    }
                offlineMapDao.updateOfflineMap(
                    mapUUID = userView.uuid,
                    name = userView.name,
                    notes = userView.notes,
                    createdAt = userView.createdAt,
                    updatedAt = userView.updatedAt,
                    polyline = userView.polyline,
                    mapDetail = userView.mapDetail,
                    regionVersion = userView.regionVersion,
                    fileSizeBytes = offlineMapSize,
                )
                // The row id is read back by uuid. checkNotNull throws IllegalStateException if
                // that row no longer exists.
                val mapId = checkNotNull(offlineMapDao.getOfflineMapFromUuid(userView.uuid)).id
                // The user record is rewritten as on server, not deleted and not ahead, whatever
                // its flags were before.
                offlineMapUserRoomDao.updateUserMap(
                    OfflineMapUserDatabaseModel(
                        offlineMapId = mapId,
                        userUUID = userId,
                        mapIsOnServer = true,
                        mapIsDeleted = false,
                        mapIsAheadOfServer = false,
                    )
                )
            }
        }

        suspend fun syncLocalUpdates(
            userId: String,
            locallyUpdatedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>,
        ) {
            // Calls run one at a time. The first failure stops the loop, and the maps already sent
            // keep their updated user records.
            locallyUpdatedOfflineMaps.forEach { offlineMapWithUserAndTiles ->
                offlineMapsApi.updateOfflineMap(
                    offlineMapId = offlineMapWithUserAndTiles.offlineMap.uuid,
                    updateOfflineMapRequest = offlineMapWithUserAndTiles.offlineMap.toApiModel(),
                )
                offlineMapUserRoomDao.updateUserMap(
                    OfflineMapUserDatabaseModel(
                        offlineMapId = offlineMapWithUserAndTiles.offlineMap.id,
                        userUUID = offlineMapWithUserAndTiles.users.first { it.userUUID == userId }.userUUID,
                        mapIsOnServer = true,
                        mapIsDeleted = false,
                        mapIsAheadOfServer = false,
                    ),
                )
            }
        }
    }

}

data class ProgressUpdate(
    val offlineMap: OfflineMap,
    val progress: Int,
)
