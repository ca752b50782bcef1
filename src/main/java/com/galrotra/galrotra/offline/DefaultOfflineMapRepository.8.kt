package com.galrotra.galrotra.offline

import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.offlinemaps.data.OfflineMapApiModel
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.database.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.OfflineMapTilesetDao
import com.galrotra.offlinemaps.data.database.OfflineMapWithUserAndTilesetsDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.galrotra.offline.storage.TileRepository
import com.galrotra.galrotra.retrofit.response.isAlreadyExistsErrorResponse
import retrofit2.HttpException

class DefaultOfflineMapRepository(
    private val offlineMapsApi: OfflineMapsApi,
    private val tileRepository: TileRepository,
    private val offlineMapDao: OfflineMapRoomDao,
    private val offlineMapTilesetDao: OfflineMapTilesetDao,
) : OfflineMapRepository {

    private inner class Synchronizer {
        /**
         * Adds tileset rows to finished offline maps for each tileset of their detail level they don't have yet.
         */
        suspend fun syncLocalTilesetAssociations(
            userId: String,
            tilesetZoomExtentsByDetail: Map<OfflineMapDetail, List<TilesetZoomExtent>>,
        ) {
            val localOfflineMaps = offlineMapDao.getAllOfflineMaps(userId)
            localOfflineMaps.filter {
                // Maps in any state other than DONE get no new tileset rows. A detail level with
                // no entry in the map adds nothing.
                it.offlineMap.currentState == OfflineMap.Status.DONE
            }.forEach { offlineMapWithTilesetsDatabaseModel ->
                val missingExtents = tilesetZoomExtentsByDetail[offlineMapWithTilesetsDatabaseModel.offlineMap.mapDetail]
                    .orEmpty()
                    .filter { tilesetZoomExtent ->
                        offlineMapWithTilesetsDatabaseModel.tilesets.none { it.tileset == tilesetZoomExtent.tileset }
                    }
                // Existing rows are matched by tileset alone, so a tileset already present with a
                // different zoom range is not updated. New rows start at percentComplete 0 with a
                // display value of 1.
                missingExtents.forEach { tilesetZoomExtent ->
                    offlineMapTilesetDao.upsertOfflineMapTileset(
                        OfflineMapTilesetDatabaseModel(
                            offlineMapId = offlineMapWithTilesetsDatabaseModel.offlineMap.id,
                            tileset = tilesetZoomExtent.tileset,
                            percentComplete = 0,
                            percentCompleteDisplayValue = 1,
                            zMin = tilesetZoomExtent.zMin,
                            zMax = tilesetZoomExtent.zMax,
                        ),
                    )
                }
            }
        }

        suspend fun syncLocalCreations(locallyCreatedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>) {
            locallyCreatedOfflineMaps.forEach { locallyCreatedOfflineMap ->
                try {
                    val offlineMap = locallyCreatedOfflineMap.offlineMap.toApiModel()
                    offlineMapsApi.createOfflineMap(offlineMap)
                } catch (ex: HttpException) {
                    // Maps that already exist remotely are skipped.
                    when {
                        // Only an "already exists" response is skipped. Any other HttpException,
                        // or any other exception, propagates and stops the remaining maps from
                        // being sent.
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
            // The list built here is discarded. The size estimate uses only the extents for the
            // map's detail level, or none if that level has no entry.
            remotelyCreatedOfflineMaps.map { model ->
                val estimatedSize = estimateSize(
                    model = model,
                    tilesetZoomExtentsByDetail = tilesetZoomExtentsByDetail[model.mapDetail].orEmpty(),
                )
                createOfflineMapLocally(
                    userId = userId,
                    uuid = model.uuid,
                    name = model.name,
                    notes = model.notes,
                    polyline = model.polyline,
                    mapDetail = model.mapDetail,
                    regionVersion = model.regionVersion,
                    estimatedSize = estimatedSize,
                    createdAt = model.createdAt,
                    updatedAt = model.updatedAt,
                )
            }
        }

        /**
         * Sends deletions to api.
         */
        suspend fun syncLocalDeletions(locallyDeletedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>) {
            locallyDeletedOfflineMaps.forEach { locallyDeletedOfflineMap ->
                offlineMapsApi.deleteOfflineMap(locallyDeletedOfflineMap.offlineMap.uuid)
                // Local removal runs only after the API delete returns. If that call throws, the
                // row and tiles stay and the loop stops, leaving this and later maps for a later
                // sync.
                deleteLocally(locallyDeletedOfflineMap.offlineMap)
            }
        }

        suspend fun syncRemoteDeletions(remotelyDeletedOfflineMaps: List<OfflineMapWithUserAndTilesetsDatabaseModel>): List<OfflineMap> {
            // Returns the deleted maps as domain models, in input order.
            return remotelyDeletedOfflineMaps.map { offlineMap ->
                deleteLocally(offlineMap.offlineMap)
                offlineMap.offlineMap.toDomainModel()
            }
        }

        suspend fun deleteLocally(offlineMapDatabaseModel: OfflineMapDatabaseModel) {
            // The row is deleted before its tiles, so a failure in tile deletion leaves tiles with
            // no row.
            offlineMapDao.deleteOfflineMap(offlineMapDatabaseModel)
            tileRepository.deleteMapTiles(offlineMapDatabaseModel.id, offlineMapDatabaseModel.uuid)
        }
    }
}
