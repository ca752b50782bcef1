package com.galrotra.galrotra.offline.syncing

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.galrotra.galrotra.offline.storage.TileRepository

/**
 * Starts the offline maps worker, which downloads, updates and removes the maps their states ask
 * for, after any run already queued.
 */
class SyncOfflineMapV2WorkManager(
    private val workManager: WorkManager,
    private val tileRepository: TileRepository,
) {
    fun enqueueOfflineMapsV2Worker() {
        workManager.enqueueUniqueWork(
            "offlineMap:process:v2",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            tileRepository.syncV2OfflineMapsWorker(false),
        )
    }
}
