package com.galrotra.galrotra.offline.storage.v2

import com.galrotra.core.map.domain.Tile
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.orZero
import com.galrotra.core.measurement.bytes.sumOfBytes
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.domain.OfflineMapTileset
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.offline.storage.TileRepository
import com.galrotra.tilestore.v1.SyncOuterClass
import io.grpc.Context
import io.grpc.Status
import io.grpc.StatusRuntimeException
import java.util.Date
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlin.time.TimeSource.Monotonic.ValueTimeMark
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Downloads a tileset from the gRPC Sync endpoint `updateTileset` and saves
 * the results to the database via [TileRepository].
 */
class TilesetDownloader constructor(
    private val offlineMapRepository: OfflineMapRepository,
    private val tileRepository: TileRepository,
    private val stubFactory: StubFactory,
) {
    data class DownloadSpecification(
        val tileset: OfflineMapTileset,
        val tilesetZoomExtent: TilesetZoomExtent,
        val tilesetIndex: Int,
        val tilesetSize: Int,
        val offlineMapUUID: UUID,
        val offlineMapPolyline: String,
    )

    /**
     * If [downloadTileset] is cancelled we will still save the tiles and progress made to that
     * point.
     *
     * Emits [TilesetDownloadProgress] as tileset download progress is made.
     */
    suspend fun downloadTileset(
        downloadSpecification: DownloadSpecification,
        cancellableContext: Context.CancellableContext,
        progress: (TilesetDownloadProgress) -> Unit,
    ) {
        /**
         * A new Download per call keeps cursor, size and end state separate between calls.
         */
        Download(downloadSpecification).execute(cancellableContext, progress)
    }

    private inner class Download(
        private val downloadSpecification: DownloadSpecification,
    ) {
        private var reachedEndOfDownload = false
        private var toVersion: Int? = null
        /**
         * Resuming adds to the size already stored for the tileset. A null size starts at zero.
         */
        private var downloadSize: Bytes = downloadSpecification.tileset.currentlyDownloadedInBytes.orZero()
        private var lastSavedCursor: String? = downloadSpecification.tileset.lastSavedCursor
        private var startTimeMark: ValueTimeMark = TimeSource.Monotonic.markNow()
        private var lastProgressTimeMark = startTimeMark

        suspend fun execute(
            cancellableContext: Context.CancellableContext,
            progress: (TilesetDownloadProgress) -> Unit,
        ) {
            var tileCount = 0
            // Timing starts when execute runs, not when the Download is created.
            startTimeMark = TimeSource.Monotonic.markNow()
            lastProgressTimeMark = startTimeMark

            // Each pass reopens the stream from lastSavedCursor. Only saveTileBatch ends the loop,
            // and only for a response with eof set. A retryable error therefore resumes after the
            // last saved batch.
            while (!reachedEndOfDownload) {
                val tiles = mutableListOf<Tile>()
                // Last received response, used to save the pending batch when the stream stops
                var lastResponse: SyncOuterClass.UpdateTilesetResponse? = null
                try {
                    val tileset = downloadSpecification.tilesetZoomExtent.tileset
                    Timber.i(
                        if (lastSavedCursor == null)
                            "Downloading '$tileset': $downloadSpecification"
                        else
                            "Resuming '$tileset' from ${downloadSize.toMegaBytes()}: $downloadSpecification",
                    )
                    val updateTilesetRequest = createRequest(downloadSpecification, lastSavedCursor)
                    val updateTilesetResponses = stubFactory.createStub()
                        .updateTileset(updateTilesetRequest)
                    for (updateTilesetResponse in updateTilesetResponses) {
                        lastResponse = updateTilesetResponse
                        tileCount += 1
                        lastProgressTimeMark = TimeSource.Monotonic.markNow()

                        when (updateTilesetResponse.tile.delete) {
                            // Deletions are applied right away instead of being batched, and their
                            // size is not subtracted from downloadSize.
                            true -> tileRepository.deleteTile(
                                updateTilesetResponse.tile.tileset,
                                updateTilesetResponse.tile.id.toTileCoordinates(),
                            )

                            else -> {
                                // A response without an extractable tile still counts toward
                                // tileCount and can still trigger the batch save below.
                                extractTile(updateTilesetResponse)?.let { tiles.add(it) }
                            }
                        }

                        // Save the tiles received so far, this response's included, before stopping on a cancelled context
                        if (cancellableContext.isCancelled) {
                            saveTileBatch(tiles, updateTilesetResponse, downloadSpecification.offlineMapUUID, progress)
                            tiles.clear()
                            throw cancellableContext.cancellationCause()
                        }

                        when {
                            // Writes at most 1000 tiles per batch, and flushes the remainder when
                            // the stream marks the end.
                            tiles.size >= 1000 || updateTilesetResponse.eof -> {
                                saveTileBatch(tiles, updateTilesetResponse, downloadSpecification.offlineMapUUID, progress)
                                tiles.clear()
                            }
                        }

                        // Gives coroutine cancellation a chance between responses. The
                        // CancellationException is not a StatusRuntimeException, so it skips the
                        // retry and still runs the finally save.
                        yield()
                    }

                    yield()
                } catch (e: StatusRuntimeException) {
                    onStatusRuntimeException(e)
                } finally {
                    // Runs on retryable errors, cancellation and normal completion, so tiles
                    // received since the last batch keep their cursor and are not downloaded
                    // again. After an eof batch the list is empty and this only re-saves the same
                    // cursor and counts.
                    lastResponse?.let {
                        saveTileBatch(tiles, it, downloadSpecification.offlineMapUUID, progress)
                    }
                    lastResponse = null
                }
            }

            // Falls back to the stored version so the tileset is still marked as updated.
            if (toVersion == null) {
                Timber.e("We should have gotten a toVersion this is an error state")
                toVersion = downloadSpecification.tileset.updateVersion
            }

            // Clears the cursor and counts so the next download starts from the beginning, and
            // keeps the downloaded size.
            saveTilesetAsUpdated()

            Timber.i("Downloaded $tileCount tiles (${downloadSize.toMegaBytes()} in ${TimeSource.Monotonic.markNow() - startTimeMark})")
        }

        /**
         * If [e] does not have a retryable status code the exception will be re-thrown otherwise
         * we will retry the download.
         */
        private suspend fun onStatusRuntimeException(e: StatusRuntimeException) {
            when (e.status.code) {
                Status.Code.UNKNOWN,
                Status.Code.INTERNAL,
                Status.Code.UNAVAILABLE,
                Status.Code.OK,
                -> {
                    // OK is not a normal Status.Code for a status exception but is treated as retryable too.
                    if (TimeSource.Monotonic.markNow() - lastProgressTimeMark > PROGRESS_TIMEOUT) {
                        Timber.e("Cancelling download (no progress made in $PROGRESS_TIMEOUT)")
                        throw TaskCancelledV2Exception(2)
                    }

                    Timber.w("Download failed, retrying in $RETRY_DELAY (status: ${e.status.code})")
                    delay(RETRY_DELAY)
                }

                else -> {
                    Timber.e("Download failed (status ${e.status.code})")
                    throw e
                }
            }
        }

        /**
         * Saves [tileBatch] and a copy of the tileset with the new cursor, download size and tile
         * counts to the database, then updates `lastSavedCursor`, `toVersion` and
         * `reachedEndOfDownload` and reports the progress.
         */
        private suspend fun saveTileBatch(
            tileBatch: Iterable<Tile>,
            updateTilesetResponse: SyncOuterClass.UpdateTilesetResponse,
            offlineMapUUID: UUID,
            onProgress: (TilesetDownloadProgress) -> Unit,
        ) {
            tileRepository.upsertTiles(offlineMapUUID, tileBatch)

            downloadSize += tileBatch.sumOfBytes { Bytes(it.data.size) }

            // Progress across every tileset of the map, assuming each has this response's total.
            // With index 250, total 1000, tilesetIndex 2 and tilesetSize 3 this reports 2250 of
            // 3000.
            val updatedCompletedTiles = updateTilesetResponse.index + updateTilesetResponse.total * downloadSpecification.tilesetIndex
            val updatedTotalTiles = updateTilesetResponse.total * downloadSpecification.tilesetSize
            val updatedTileset = downloadSpecification.tileset.copy(
                lastSavedCursor = updateTilesetResponse.cursor,
                currentlyDownloadedInBytes = downloadSize,
                lastIndex = updatedCompletedTiles,
                lastTotal = updatedTotalTiles,
            )

            offlineMapRepository.saveOfflineMapTileset(updatedTileset)

            // The in-memory cursor moves only after the database save, so a failing save leaves
            // the retry on the previous cursor.
            lastSavedCursor = updateTilesetResponse.cursor
            toVersion = updateTilesetResponse.toVersion
            reachedEndOfDownload = updateTilesetResponse.eof

            onProgress(
                TilesetDownloadProgress(
                    downloadSpecification.tilesetZoomExtent.tileset,
                    updatedCompletedTiles,
                    updatedTotalTiles,
                    downloadSize,
                ),
            )
        }

        private suspend fun saveTilesetAsUpdated() {
            offlineMapRepository.saveOfflineMapTileset(
                downloadSpecification.tileset.copy(
                    lastUpdatedAt = Date(),
                    updateVersion = toVersion,
                    lastSavedCursor = null,
                    lastIndex = null,
                    lastTotal = null,
                    currentlyDownloadedInBytes = downloadSize,
                ),
            )
        }
    }

    companion object {
        /** A download that makes no progress for this long is given up. */
        private val PROGRESS_TIMEOUT = 2.minutes

        /** The wait before a download that failed for a passing reason is tried again. */
        private val RETRY_DELAY = 5.seconds
    }
}

/** The request for a tileset's tiles within the map, from [cursor] when resuming. */
private fun createRequest(
    downloadSpecification: TilesetDownloader.DownloadSpecification,
    cursor: String?,
): SyncOuterClass.UpdateTilesetRequest =
    SyncOuterClass.UpdateTilesetRequest.newBuilder()
        .setTileset(downloadSpecification.tilesetZoomExtent.tileset)
        .setFromVersion(downloadSpecification.tileset.currentVersion ?: 0)
        .setZMin(downloadSpecification.tilesetZoomExtent.zMin)
        .setZMax(downloadSpecification.tilesetZoomExtent.zMax)
        .setRegion(downloadSpecification.offlineMapPolyline)
        .setCursor(cursor.orEmpty())
        .build()

/** The tile a response carries, at the version the stream brings the tileset to; null when it has none. */
private fun extractTile(updateTilesetResponse: SyncOuterClass.UpdateTilesetResponse): Tile? =
    updateTilesetResponse.takeIf { it.hasTile() }?.tile?.let { tile ->
        Tile(tile.tileset, tile.id.toTileCoordinates(), updateTilesetResponse.toVersion, tile.data.toByteArray())
    }

/** A tile key (z << 56 | x << 28 | y) as its coordinates. */
internal fun Long.toTileCoordinates(): TileCoordinates =
    TileCoordinates(z = (this ushr 56).toInt(), x = ((this ushr 28) and 0xFFFFFFF).toInt(), y = (this and 0xFFFFFFF).toInt())
