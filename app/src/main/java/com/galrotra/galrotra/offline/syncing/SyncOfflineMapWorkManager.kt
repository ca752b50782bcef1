/*
 * Builds and enqueues a WorkManager chain for offline map regions: a definitions sync worker, then
 * a delete worker, then a size-estimation worker and an update-check worker that run side by side.
 * The last two get the same input data: the tilestore endpoint, the login token and a tileset list
 * chosen by two feature flags that are awaited when the requests are built. Because the flags and
 * token are read before enqueueing, the queued workers keep those values even if they later
 * change.
 */
package com.galrotra.galrotra.offline.syncing

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.offline.storage.CheckUpdatesAvailableOfflineRegionWorker
import com.galrotra.galrotra.offline.storage.DeleteOfflineRegionWorker
import com.galrotra.galrotra.offline.storage.FetchEstimatedSizeForOfflineRegionWorker
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.split.SplitSDKProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class SyncOfflineMapWorkManager(
    private val context: Context,
    private val workManager: WorkManager,
    private val viewerRepository: ViewerRepository,
    private val basemapRepository: BasemapRepository,
    private val splitSDKProvider: SplitSDKProvider,
    private val apiDatasource: APIDatasource
) {
    companion object

    /**
     * Exponential backoff starting at 10 s, so retries wait about 10 s, 20 s, 40 s and so on; it
     * gets no input data.
     */
    private fun createSyncOfflineMapDefinitionsWorker() =
        OneTimeWorkRequestBuilder<SyncOfflineMapDefinitionsWorker>()
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .build()

    /**
     * Asks to run expedited, but falls back to ordinary work when the app's expedited quota is
     * used up instead of failing. Linear backoff gives retry waits of about 10 s, 20 s, 30 s.
     */
    private fun createDeleteOfflineMapDefinitionsWorker() =
        OneTimeWorkRequestBuilder<DeleteOfflineRegionWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .build()

    /**
     * Input keys are "endpoint", "token" and "tilesets"; the tileset list depends on both feature
     * flags, so building this request suspends twice.
     */
    private suspend fun createFetchEstimatedSizeForOfflineRegionWorker(token: String): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<FetchEstimatedSizeForOfflineRegionWorker>()
            .setInputData(
                Data.Builder()
                    .putString("endpoint", OfflineTileStore.getTilestoreUrl(context, apiDatasource))
                    .putString("token", token)
                    .putStringArray(
                        "tilesets",
                        OfflineTileStore.getTilesetTables(isWinterAerialEnabled(), isSlopeAspectEnabled()).toTypedArray()
                    ).build()
            ).setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .build()

    /**
     * Carries the same three input keys as the size-estimation request, with flags fetched again
     * rather than reused.
     */
    private suspend fun createCheckUpdatesAvailableOfflineRegionWorker(token: String): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<CheckUpdatesAvailableOfflineRegionWorker>()
            .setInputData(
                Data.Builder()
                    .putString("endpoint", OfflineTileStore.getTilestoreUrl(context, apiDatasource))
                    .putString("token", token)
                    .putStringArray(
                        "tilesets",
                        OfflineTileStore.getTilesetTables(isWinterAerialEnabled(), isSlopeAspectEnabled()).toTypedArray()
                    ).build()
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .build()

    /**
     * Suspends until the provider's Rx result arrives; an error there is thrown here and stops the
     * chain from being enqueued.
     */
    private suspend fun isWinterAerialEnabled(): Boolean =
        splitSDKProvider.fetchIsWinterAerialEnabled().await()

    private suspend fun isSlopeAspectEnabled(): Boolean =
        splitSDKProvider.fetchIsSlopeAspectEnabled().await()

    /**
     * REPLACE cancels any unfinished chain under the same unique name and starts this one fresh.
     * If a step fails, WorkManager marks every later step failed, so both parallel workers run
     * only after sync and delete succeed.
     */
    suspend fun enqueueSyncOfflineMapsFromServer() {
        Timber.i("OFFLINE_MAP_PROF SyncOfflineMapWorkManager starting sync...")

        // Read once and copied into both parallel requests' input data.
        val token = viewerRepository.getLoginToken()
        val fetchOfflineMapDefinitionsWorker = createSyncOfflineMapDefinitionsWorker()
        val deleteOfflineMapsWorker = createDeleteOfflineMapDefinitionsWorker()

        // Sync definitions, then delete removed maps, then size estimation and update checks in parallel
        workManager.beginUniqueWork(
            "offlineMap:sync:v1",
            ExistingWorkPolicy.REPLACE,
            fetchOfflineMapDefinitionsWorker
        )
            .then(deleteOfflineMapsWorker)
            .then(
                mutableListOf(
                    createFetchEstimatedSizeForOfflineRegionWorker(token),
                    createCheckUpdatesAvailableOfflineRegionWorker(token)
                )
            )
            .enqueue()
    }
}
