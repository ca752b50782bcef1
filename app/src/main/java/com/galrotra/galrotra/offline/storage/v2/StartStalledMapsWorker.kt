/*
 * Resumes offline map regions that were left unfinished. It loads every offline map (without
 * thumbnails) and keeps only those that are neither finished nor paused. Started and downloading
 * maps are re-synced first, then the other active maps that are not being removed, all with the
 * viewer's login token and the UpdateAuto sync type. Maps in the removing state are deleted last,
 * in a single batched call, and the worker returns success once these calls are done.
 */
package com.galrotra.galrotra.offline.storage.v2

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.utils.constants.OfflineMapStatus

class StartStalledMapsWorker(
    context: Context,
    params: WorkerParameters,
    private val viewerRepository: ViewerRepository,
    private val offlineTileStore: OfflineTileStore
) : Worker(context, params) {

    override fun doWork(): Result {
        // The active list drives all three later steps. A paused map is skipped entirely, so this
        // worker never re-syncs or deletes it.
        val activeMaps = OfflineMap.getAllOfflineMapsWithoutThumbnails()
            .filter { !it.current_state.isFinished() && it.current_state != OfflineMapStatus.PAUSED}

        val updatingMaps = activeMaps.filter { it.current_state == OfflineMapStatus.STARTED || it.current_state == OfflineMapStatus.DOWNLOADING}
        updatingMaps.forEach {
            offlineTileStore.syncV2OfflineRegion(
                it.uuid.toString(),
                viewerRepository.loginToken,
                OfflineTileStore.SyncType.UpdateAuto
            )
        }

        // Removing maps are excluded from this step, so a map is never re-synced and deleted in
        // the same run.
        activeMaps
            .filter { it !in updatingMaps }
            .filter { it.current_state != OfflineMapStatus.REMOVING }
            .forEach {
                offlineTileStore.syncV2OfflineRegion(
                    it.uuid.toString(),
                    viewerRepository.loginToken,
                    OfflineTileStore.SyncType.UpdateAuto
                )
            }

        val removingMaps = activeMaps
            .filter { it !in updatingMaps }
            .filter { it.current_state == OfflineMapStatus.REMOVING }

        // Maps with a null uuid are silently dropped. For example, three removing maps where one
        // has no uuid produce a single deleteOfflineRegion call with two ids, and the call is
        // skipped when no ids remain.
        removingMaps.mapNotNull {
            it.uuid?.toString()
        }.toTypedArray().let {
            if (it.isNotEmpty()) {
                offlineTileStore.deleteOfflineRegion(*it)
            }
        }

        return Result.success()
    }
}
