package com.galrotra.galrotra.offline.storage

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.AppConstants
import timber.log.Timber

/**
 * This worker is meant to be run once per week to automatically update the
 * registered offline regions for tiles. It gets all the downloaded offline maps
 * and iterates to check what downloaded maps can be updated. It then syncs
 * those regions through the offline tile store, and reschedules itself once done.
 */
class AutoUpdateOfflineRegionsWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * Runs on WorkManager's background thread, so the blocking calls below are allowed here. Any
     * exception returns failure and skips the rescheduling at the end.
     */
    override fun doWork(): Result {
        return try {
            // A missing token fails the run before anything is synced.
            val token = getInputData().getString("token")
                ?: throw IllegalArgumentException("token must be provided to auto update regions")

            // Whether the user allows auto updates over a cellular connection
            val preferencesDatasource = PreferencesDatasource(applicationContext)
            val areDownloadsOnCellularAers = preferencesDatasource.isAutoUpdateOfflineMapsOnCellularEnabled().blockingFirst()
            // Only fully downloaded maps that have tileset updates are synced. Each map costs one
            // blocking update check.
            val downloadedOfflineMaps = OfflineMap.getAllOfflineMapsWithoutThumbnails().filter {
                it.current_state == AppConstants.OfflineMapStatus.DONE &&
                    OfflineMap.hasAnyUpdatesForTilesets(it).blockingGet()
            }

            for (offlineMap in downloadedOfflineMaps) {
                MarketingEvent.OfflineMapListAction("update", "auto", offlineMap.uuid.toString()).send()
                OfflineTileStore.get(applicationContext).syncOfflineRegion(
                    regionId = offlineMap.uuid.toString(),
                    accessToken = token,
                    shouldDownloadOnCellular = areDownloadsOnCellularAers,
                    tilesets = offlineMap.tilesets
                )
            }

            // Rescheduling happens only after every selected map was handed to syncOfflineRegion
            // without an exception.
            OfflineTileStore.get(applicationContext).scheduleAutoUpdateOfflineRegions(token, 7L)

            Result.success()
        } catch (throwable: Exception) {
            // Only Exception is caught; Errors propagate to WorkManager.
            Timber.e(throwable)
            Result.failure()
        }
    }
}
