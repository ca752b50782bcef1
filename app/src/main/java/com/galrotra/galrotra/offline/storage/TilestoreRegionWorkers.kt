package com.galrotra.galrotra.offline.storage

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.storage.v2.StubFactory
import com.galrotra.galrotra.utils.constants.OfflineMapStatus
import com.galrotra.tilestore.v1.SyncOuterClass
import io.grpc.StatusRuntimeException
import timber.log.Timber

/**
 * The older offline maps' definitions sync's tilestore steps: each asks the tilestore at the
 * "endpoint" input, as the user of the "token" input, about the "tilesets" input's tilesets of the
 * maps it [selects], and [records] the answer; a tilestore that can't answer is tried again later.
 */
abstract class TilestoreRegionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    protected abstract fun selects(map: OfflineMap): Boolean

    /** The version each tileset of [map] is asked from. */
    protected abstract fun fromVersion(map: OfflineMap, tileset: String): Int

    protected abstract fun records(map: OfflineMap, updates: List<SyncOuterClass.TilesetUpdateInfo>)

    override fun doWork(): Result {
        val endpoint = inputData.getString("endpoint") ?: return Result.failure()
        val token = inputData.getString("token") ?: return Result.failure()
        val tilesets = inputData.getStringArray("tilesets")?.toList() ?: return Result.failure()
        return try {
            StubFactory(applicationContext, endpoint, token).use { stubFactory ->
                OfflineMap.getAllOfflineMapsWithoutThumbnails().filter { selects(it) }.forEach { map ->
                    val request = SyncOuterClass.CheckTilesetForUpdatesRequest.newBuilder().setRegion(map.polyline.orEmpty())
                    tilesets.forEach { tileset ->
                        request.addTilesetInfo(
                            SyncOuterClass.TilesetInfo.newBuilder().setTileset(tileset).setFromVersion(fromVersion(map, tileset))
                                .setZMin(map.zoom).setZMax(map.zoom + map.number_of_levels - 1).build(),
                        )
                    }
                    records(map, stubFactory.createStub().checkTilesetsForUpdates(request.build()).tilesetUpdateInfoList)
                }
            }
            Result.success()
        } catch (e: StatusRuntimeException) {
            Timber.w(e, "OFFLINE_MAP_PROF tilestore unavailable")
            Result.retry()
        }
    }
}

/** Sizes the maps that are only definitions: the bytes of all their tiles. */
class FetchEstimatedSizeForOfflineRegionWorker(context: Context, params: WorkerParameters) : TilestoreRegionWorker(context, params) {
    override fun selects(map: OfflineMap) = map.current_state == OfflineMapStatus.SERVER_DEFINITION_ONLY

    override fun fromVersion(map: OfflineMap, tileset: String) = 0

    override fun records(map: OfflineMap, updates: List<SyncOuterClass.TilesetUpdateInfo>) {
        map.file_size_in_bytes = updates.sumOf { it.sizeInBytes }
        map.save()
    }
}

/** Notes the newer versions the tilestore has of the downloaded maps' tilesets. */
class CheckUpdatesAvailableOfflineRegionWorker(context: Context, params: WorkerParameters) : TilestoreRegionWorker(context, params) {
    override fun selects(map: OfflineMap) = map.current_state == OfflineMapStatus.DONE

    override fun fromVersion(map: OfflineMap, tileset: String) =
        OfflineMapTilesetJoin.fetchOfflineMapTilesets(map).firstOrNull { it.tileset == tileset }?.current_version ?: 0

    override fun records(map: OfflineMap, updates: List<SyncOuterClass.TilesetUpdateInfo>) {
        val rows = OfflineMapTilesetJoin.fetchOfflineMapTilesets(map)
        updates.forEach { update ->
            rows.firstOrNull { it.tileset == update.tileset }?.apply {
                update_version = update.toVersion
                save()
            }
        }
    }
}
