/*
 * Clears the tiles of maps waiting for removal, then downloads maps one after another, each
 * tileset in turn through a TilesetDownloader that shares the injected stub factory. A map's
 * progress adds the bytes of its finished tilesets to the running count of the current one. A
 * stopped download leaves the map PAUSED; any other error leaves it ERROR and makes the run report
 * failure, though later maps still get their turn.
 */
package com.galrotra.galrotra.offline.storage.v2.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.offline.download.MapDownloadError
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import com.galrotra.galrotra.offline.storage.TileRepository
import com.galrotra.galrotra.offline.storage.v2.StubFactory
import com.galrotra.galrotra.offline.storage.v2.TaskCancelledV2Exception
import com.galrotra.galrotra.offline.storage.v2.TilesetDownloader
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.dto.OfflineMap
import galrotra.hunt.R
import kotlinx.coroutines.CancellationException
import kotlinx.datetime.Clock
import timber.log.Timber

/**
 * Works through the offline maps whose states ask for it: removes the tiles of maps being removed
 * or deleted, then downloads the tilesets of maps that are started, downloading or updating, one
 * map at a time, reporting progress through the repository.
 */
class OfflineMapsV2Worker(
    context: Context,
    params: WorkerParameters,
    private val offlineMapRepository: OfflineMapRepository,
    private val tileRepository: TileRepository,
    private val stubFactory: StubFactory,
) : CoroutineWorker(context, params) {

    /**
     * Removals finish before any download starts, and maps are handled strictly one at a time.
     */
    override suspend fun doWork(): Result {
        offlineMapRepository.getOfflineMapsToDelete().forEach { map -> remove(map) }
        // Set by any failed map but checked only at the end, so one failure does not stop the maps
        // after it.
        var failed = false
        offlineMapRepository.getOfflineMapsToUpdate().forEach { map ->
            if (!download(map)) failed = true
        }
        // Paused downloads count as success here; only a map that ended in ERROR turns the run
        // into a failure.
        return if (failed) Result.failure() else Result.success()
    }

    /**
     * REMOVING keeps the map's definition; DELETING leaves it for the sync to delete on the server
     * and here.
     */
    private suspend fun remove(map: OfflineMap) {
        // A map already at this state has had its tiles cleared, so returning skips clearing them
        // again and rewriting its status.
        if (map.currentState == OfflineMap.Status.REMOVE_COMPLETE_DELETE) return
        tileRepository.deleteMapTiles(map.id, map.uuid)
        // For example, DELETING goes to REMOVE_COMPLETE_DELETE, while REMOVING or any other state
        // goes to SERVER_DEFINITION_ONLY.
        val next = if (map.currentState == OfflineMap.Status.DELETING) {
            OfflineMap.Status.REMOVE_COMPLETE_DELETE
        } else {
            OfflineMap.Status.SERVER_DEFINITION_ONLY
        }
        // The map's size is reset to zero since its tiles are gone.
        offlineMapRepository.updateDownloadStatus(map, next, Bytes.ZERO)
    }

    /** Downloads every tileset of [map]; false when the download failed. */
    private suspend fun download(map: OfflineMap): Boolean {
        val downloader = TilesetDownloader(offlineMapRepository, tileRepository, stubFactory)
        // Extents are keyed by tileset name so each tileset can find its own below.
        val extents = offlineMapRepository.fetchTilesetZoomExtents(map).associateBy { it.tileset }
        // Tilesets with no zoom extent are dropped, so the extent lookup for each spec always
        // finds a value.
        val tilesets = offlineMapRepository.fetchOfflineMapTilesets(map).filter { it.tileset in extents }
        offlineMapRepository.updateDownloadStatus(map, OfflineMap.Status.DOWNLOADING, null)
        // Runs across all of the map's tilesets, not just the current one.
        var downloaded = Bytes.ZERO
        return try {
            tilesets.forEachIndexed { index, tileset ->
                val spec = TilesetDownloader.DownloadSpecification(
                    tileset = tileset,
                    tilesetZoomExtent = extents.getValue(tileset.tileset),
                    tilesetIndex = index,
                    tilesetSize = tilesets.size,
                    offlineMapUUID = map.uuid,
                    offlineMapPolyline = map.polyline,
                )
                // Bytes of the tilesets already finished; the callback reports the current
                // tileset's running total. For example, 3 MB before and 1 MB reported gives 4 MB.
                val before = downloaded
                // Each tileset gets its own cancellable gRPC context derived from the current one.
                downloader.downloadTileset(spec, io.grpc.Context.current().withCancellation()) { progress ->
                    downloaded = before + progress.downloaded
                    // The total comes from the map's stored size, or 0 when it has none.
                    offlineMapRepository.postOfflineMapDownloadStatus(
                        OfflineMapDownloadStatus.Streaming(
                            offlineMap = map,
                            currentIndex = progress.completedTiles,
                            totalTiles = progress.totalTiles,
                            downloadedInBytes = downloaded.inBytes,
                            totalSizeInBytes = map.fileSizeBytes?.inBytes ?: 0,
                        ),
                    )
                }
                // The tileset now holds the version it was brought to.
                offlineMapRepository.fetchOfflineMapTileset(map, tileset.tileset)?.let {
                    // Runs only after the downloader returns, so a stopped tileset keeps its old
                    // current version; a missing row saves nothing.
                    offlineMapRepository.saveOfflineMapTileset(it.copy(currentVersion = it.updateVersion))
                }
            }
            // Reached only once every tileset has finished; the size is measured from the tiles
            // actually stored.
            offlineMapRepository.updateOfflineMap(map) {
                it.copy(
                    currentState = OfflineMap.Status.DONE,
                    updateType = OfflineMapUpdateType.None,
                    fileSizeBytes = tileRepository.getDownloadedMapTilesSize(map.uuid),
                    tilesUpdatedAt = Clock.System.now(),
                )
            }
            // Only an automatic update is reported as not being an initial download.
            offlineMapRepository.postOfflineMapDownloadStatus(
                OfflineMapDownloadStatus.Done(map, isInitialDownload = map.updateType != OfflineMapUpdateType.UpdateAutomatic),
            )
            true
        } catch (e: TaskCancelledV2Exception) {
            // TaskCancelledV2Exception extends CancellationException, so this clause must come
            // before the next one; here a stopped download pauses the map and counts as success
            // without rethrowing.
            Timber.w(e, "Download of map ${map.uuid} paused")
            offlineMapRepository.updateDownloadStatus(map, OfflineMap.Status.PAUSED, null)
            true
        } catch (e: CancellationException) {
            // Any other cancellation, such as the worker's coroutine being cancelled, still pauses
            // the map but is rethrown so cancellation goes on.
            offlineMapRepository.updateDownloadStatus(map, OfflineMap.Status.PAUSED, null)
            throw e
        } catch (e: Exception) {
            // Any other error marks the map ERROR, posts the error status and returns false.
            Timber.e(e, "Download of map ${map.uuid} failed")
            offlineMapRepository.updateDownloadStatus(map, OfflineMap.Status.ERROR, null)
            offlineMapRepository.postOfflineMapDownloadStatus(OfflineMapDownloadStatus.Error(map, MapDownloadError.FAILED))
            false
        }
    }

    companion object {
        /** The notification channel that offline map downloads are shown in. */
        fun createChannel(context: Context) {
            // Low importance, so download notifications are shown without sound.
            val channel = NotificationChannel(
                context.getString(R.string.offline_download_notification_channel_id),
                context.getString(R.string.offline_download_notification_channel_name),
                NotificationManager.IMPORTANCE_LOW,
            ).apply { description = context.getString(R.string.offline_download_notification_channel_description) }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }
}
