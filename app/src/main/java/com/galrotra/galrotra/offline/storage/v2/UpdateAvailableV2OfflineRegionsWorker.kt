/*
 * Syncs every offline map that the tileset join reports as needing an update. The login token, the
 * cellular-download preference and the sync type are each read once, before the loop, and shared
 * by every sync call. The sync type comes from the worker's "updateType" input. Join entries
 * without an offline map or uuid are logged as errors instead of synced, and the worker still
 * reports success.
 */
package com.galrotra.galrotra.offline.storage.v2

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.preferences.PreferencesDatasource
import timber.log.Timber

/**
 * Worker to update all v2 offline regions that have updatable tilesets.
 */
class UpdateAvailableV2OfflineRegionsWorker(
    context: Context,
    params: WorkerParameters,
    private val offlineTileStore: OfflineTileStore,
    private val viewerRepository: ViewerRepository,
    private val preferencesDatasource: PreferencesDatasource
) : Worker(context, params) {

    override fun doWork(): Result {
        val loginToken = viewerRepository.loginToken
        val downloadOnCellular = preferencesDatasource.offlineMapAutoUpdateOnCellular
                // If fromString returns null, because the key is missing or its value is not
                // recognised, this throws before any map is fetched or synced.
                val updateType = OfflineTileStore.SyncType.fromString(inputData.getString("updateType"))
                    ?: throw IllegalArgumentException("SyncType not provided") // TODO handle this better

        val fetchOfflineMapsNeedUpdate = OfflineMapTilesetJoin.fetchOfflineMapsNeedUpdate()
        Timber.i("OFFLINE_MAP_PROF ${fetchOfflineMapsNeedUpdate.size} Offline Maps to be auto-updated ")
        fetchOfflineMapsNeedUpdate.forEach { map ->
            val offlineMap = map.offlineMap
            // A null join map and a map with a null uuid both fall to the error branch, and the
            // loop goes on with the remaining entries.
            if(offlineMap?.uuid != null) {
                offlineTileStore.syncV2OfflineRegion(
                    offlineMap.uuid.toString(),
                    loginToken,
                    updateType,
                    downloadOnCellular
                )
            } else {
                Timber.e("OFFLINE_MAP_PROF Failed to auto update offline map, join failed")
            }
        }

        // Success is returned even when some entries failed the join check, so those failures only
        // show up in the logs.
        return Result.success()
    }
}
