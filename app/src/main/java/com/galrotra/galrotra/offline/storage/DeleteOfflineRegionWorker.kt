package com.galrotra.galrotra.offline.storage

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Removes the tiles of the maps whose definitions the sync deleted (its "deleteMapUUIDs" output). */
class DeleteOfflineRegionWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val uuids = inputData.getStringArray("deleteMapUUIDs").orEmpty()
        if (uuids.isNotEmpty()) OfflineTileStore.get(applicationContext).deleteOfflineRegion(*uuids)
        return Result.success()
    }
}
