package com.galrotra.galrotra.offline

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.units.KilometerSquare
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.offlinemaps.data.OfflineMapApiModel
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.asOfflineMapDetailOrNull
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.tilestore.v1.SyncGrpc
import com.galrotra.tilestore.v1.SyncOuterClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Offline map detail levels come from the offline maps API, and tileset sync goes through the
 * tilestore gRPC stub. Network work is moved onto ioDispatcher, except in
 * updateOfflineMapDefinition.
 */
class DefaultOfflineMapRepository(
    private val offlineMapsApi: OfflineMapsApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val splitSDKProvider: SplitSDKProvider,
    private val tilestoreStub: SyncGrpc.SyncBlockingStub,
) : OfflineMapRepository {
 
    private val tilesConverter = OfflineMapApiModelToProtobufConverter()

    companion object

    override suspend fun fetchOfflineMapDetailLevel(
        mapDetail: OfflineMapDetail,
    ): OfflineMapDetail.MapDetailInfo? = withContext(ioDispatcher) {

        val detailLevel = try {
            offlineMapsApi.getOfflineMapDetailLevel(
                detailLevel = mapDetail.asPathSegment(),
                tilesetType = "vector",
                isLms = splitSDKProvider.fetchIsLmsOfflineTilesetsEnabled(),
            )
        } catch (t: Throwable) {
            CoroutineUtils.rethrowIfCancelled(t)
            Timber.e("OFFLINE_MAP Error fetching map detail for level ${mapDetail.name}: ${t.stackTraceToString()}")
            null
        }
        // A null here means the request threw and the error was logged, so callers get null rather
        // than an exception.
        if (detailLevel == null) {
            // api call failed
            return@withContext null
        }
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

    override suspend fun fetchAllOfflineMapDetailLevels(): List<OfflineMapDetail.MapDetailInfo>? =
        withContext(ioDispatcher) {
            val list = try {
                offlineMapsApi.getAllOfflineMapDetailLevels(
                    tilesetType = "vector",
                    isLms = splitSDKProvider.fetchIsLmsOfflineTilesetsEnabled(),
                )
            } catch (t: Throwable) {
                CoroutineUtils.rethrowIfCancelled(t)
                Timber.e("OFFLINE_MAP Error fetching map detail: ${t.stackTraceToString()}")
                null
            }
            // Null means the call failed. An empty response gives an empty list, not null.
            if (list == null) {
                return@withContext null
            }
            list.map {
                OfflineMapDetail.MapDetailInfo(
                    detail = it.detailLevel.asOfflineMapDetailOrNull() ?: run {
                        Timber.e("OFFLINE_MAP Failed to map string \"${it.detailLevel}\" to OfflineMapDetail enum")
                        // An unrecognised detail level drops only that entry, which filterNotNull
                        // then removes. The rest of the list is still returned.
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

    override suspend fun updateOfflineMapDefinition(offlineMap: OfflineMap): ONXResult<OfflineMapApiModel> {
        return try {
            val requestBody = offlineMap.toApiModel()
            offlineMapsApi.updateOfflineMap(offlineMap.uuid, requestBody)
            // On success this returns the request body that was sent, not a value read from the
            // server.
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
        val request = SyncOuterClass.CheckTilesetForUpdatesRequest.newBuilder().apply {
            addAllTilesetInfo(
                tilesetZoomExtents.mapNotNull {
                    // Every tileset is requested with from-version 0 and its own zoom range. All
                    // of them share the region set below.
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

        // The response is keyed back to the requested extent by tileset name. A returned tileset
        // with no matching extent makes first throw, and if two extents share a name, the first
        // one listed is used.
        return tilestoreStub.checkTilesetsForUpdates(request).tilesetUpdateInfoList
            .associateBy { updateInfo -> tilesetZoomExtents.first { it.tileset == updateInfo.tileset } }
    }

    override suspend fun writeTilesetsForDownload(
        offlineMap: OfflineMap,
        tilesetZoomExtents: List<TilesetZoomExtent>,
    ) {
        // The gRPC stub is blocking, so both calls run on the IO dispatcher rather than the
        // caller's context.
        withContext(ioDispatcher) {
            val tilesetsInfoByZoomExtent = requestTilesetsInfoByZoomExtent(
                offlineMapPolyline = offlineMap.getPolylineForGoogleMaps(),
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
            // All tilesets for this map go in one write request, each marked with one pending
            // update and its requested zoom range.
            tilestoreStub.writeTilesetsToDB(tilesConverter.convertToWriteTilesetsToDBRequest(offlineTilesets))
        }
    }

    override suspend fun startTilestoreSync(
        offlineMap: OfflineMap,
        tilesetZoomExtents: List<TilesetZoomExtent>,
        updateType: OfflineMapSyncType,
    ) {
        withContext(ioDispatcher) {
            startTilestoreSyncBlock(offlineMap, this@DefaultOfflineMapRepository, tilesetZoomExtents, updateType)
        }
    }

}
