package com.galrotra.galrotra.offline.storage.v2

import android.database.sqlite.SQLiteException
import com.galrotra.core.map.domain.Tile
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository
import com.galrotra.galrotra.utils.constants.OfflineMapStatus
import com.galrotra.tilestore.v1.SyncOuterClass
import io.grpc.Context
import io.grpc.StatusRuntimeException
import java.util.Date
import java.util.UUID

/** A download that was stopped ([reason] as [TaskCancelledV2Exception] gives it) after [bytesDownloaded]. */
class TaskCancelledV2WithBytesException(reason: Int, val bytesDownloaded: Long) : TaskCancelledV2Exception(reason)

/** The tilestore ended a download with [status] after [bytesDownloaded]. */
class MapDownloadStatusRuntimeException(val status: io.grpc.Status, val bytesDownloaded: Long) :
    RuntimeException("Tilestore download failed: ${status.code}")

/** A download failed on this device ([cause], such as a full or locked database) after [bytesDownloaded]. */
class MapDownloadFailed(cause: Throwable, val bytesDownloaded: Long) : RuntimeException("Offline map download failed", cause)

/**
 * Downloads an older (DBFlow) offline map from the tilestore: asks which of the map's tilesets
 * have newer versions for its area and zoom levels, then streams each one's tiles into the tile
 * store in batches, keeping the cursor on the map's tileset row so a stopped download resumes
 * where it left off. The map ends DONE with the bytes downloaded as its size.
 */
class DownloadOfflineMap(
    private val stubFactory: StubFactory,
    private val regionKey: String,
    private val regionMap: OfflineMap,
    private val tilestoreSyncRepository: TilestoreSyncRepository,
    private val offlineTileStore: OfflineTileStore,
) {
    private var downloaded = 0L

    /**
     * Runs the download until every tileset is at its newest version; [progress] gets the share
     * done (0 to 1) and the bytes downloaded. Returns the bytes downloaded.
     */
    fun downloadMap(cancellableContext: Context.CancellableContext, progress: (Double, Long) -> Unit): Long {
        try {
            val updates = checkForUpdates().filter { info ->
                info.toVersion > (tilesetRow(info.tileset).current_version ?: 0)
            }
            regionMap.current_state = OfflineMapStatus.DOWNLOADING
            regionMap.save()
            updates.forEachIndexed { index, info ->
                download(tilesetRow(info.tileset), info, cancellableContext) { done ->
                    progress((index + done) / updates.size, downloaded)
                }
            }
        } catch (e: StatusRuntimeException) {
            if (cancellableContext.isCancelled) throw cancelled(cancellableContext)
            throw MapDownloadStatusRuntimeException(e.status, downloaded)
        } catch (e: SQLiteException) {
            throw MapDownloadFailed(e, downloaded)
        }
        regionMap.current_state = OfflineMapStatus.DONE
        regionMap.file_size_in_bytes = OfflineMapTilesetJoin.fetchAlreadyDownloadedInBytes(regionMap)
        regionMap.save()
        return downloaded
    }

    /** The tilesets of the map's area and zoom levels that the tilestore has, with their versions. */
    private fun checkForUpdates(): List<SyncOuterClass.TilesetUpdateInfo> {
        val tilesets = OfflineMapTilesetJoin.fetchOfflineMapTilesets(regionMap).map { it.tileset }
            .ifEmpty { OfflineTileStore.getTilesetTables(isWinterAerialEnabled = false, isSlopeAspectEnabled = false) }
        val request = SyncOuterClass.CheckTilesetForUpdatesRequest.newBuilder().setRegion(regionMap.polyline.orEmpty())
        tilesets.forEach { tileset ->
            request.addTilesetInfo(
                SyncOuterClass.TilesetInfo.newBuilder().setTileset(tileset)
                    .setFromVersion(tilesetRow(tileset).current_version ?: 0)
                    .setZMin(regionMap.zoom).setZMax(regionMap.zoom + regionMap.number_of_levels - 1).build(),
            )
        }
        return stubFactory.createStub().checkTilesetsForUpdates(request.build()).tilesetUpdateInfoList
    }

    /** The map's row of [tileset], new when it has none yet. */
    private fun tilesetRow(tileset: String): OfflineMapTilesetJoin =
        OfflineMapTilesetJoin.fetchOfflineMapTilesets(regionMap).firstOrNull { it.tileset == tileset }
            ?: OfflineMapTilesetJoin().apply {
                offline_map_uuid = regionMap.uuid
                this.tileset = tileset
            }

    private fun download(
        row: OfflineMapTilesetJoin,
        info: SyncOuterClass.TilesetUpdateInfo,
        cancellableContext: Context.CancellableContext,
        progress: (Double) -> Unit,
    ) {
        row.update_version = info.toVersion
        row.save()
        val request = SyncOuterClass.UpdateTilesetRequest.newBuilder()
            .setTileset(info.tileset)
            .setFromVersion(row.current_version ?: 0)
            .setZMin(regionMap.zoom)
            .setZMax(regionMap.zoom + regionMap.number_of_levels - 1)
            .setRegion(regionMap.polyline.orEmpty())
            .setCursor(row.last_saved_cursor.orEmpty())
            .build()
        val tiles = mutableListOf<Tile>()
        val responses = cancellableContext.call { stubFactory.createStub().updateTileset(request) }
        for (response in responses) {
            if (response.hasTile()) {
                val coordinates = response.tile.id.toTileCoordinates()
                if (response.tile.delete) {
                    offlineTileStore.deleteTile(response.tile.tileset, coordinates)
                } else {
                    tiles += Tile(response.tile.tileset, coordinates, response.toVersion, response.tile.data.toByteArray())
                }
            }
            if (cancellableContext.isCancelled) {
                save(row, tiles, response)
                throw cancelled(cancellableContext)
            }
            if (tiles.size >= BATCH_SIZE || response.eof) {
                save(row, tiles, response)
                if (response.total > 0) progress(response.index.toDouble() / response.total)
            }
        }
        row.current_version = info.toVersion
        row.last_saved_cursor = null
        row.last_updated_at = Date()
        row.save()
    }

    /** Saves the batch of [tiles] and the cursor that [response] gives. */
    private fun save(row: OfflineMapTilesetJoin, tiles: MutableList<Tile>, response: SyncOuterClass.UpdateTilesetResponse) {
        offlineTileStore.saveTiles(UUID.fromString(regionKey), tiles)
        val bytes = tiles.sumOf { it.data.size.toLong() }
        downloaded += bytes
        row.currently_downloaded_in_bytes = (row.currently_downloaded_in_bytes ?: 0L) + bytes
        row.last_saved_cursor = response.cursor
        row.last_index = response.index
        row.last_total = response.total
        row.save()
        tiles.clear()
    }

    private fun cancelled(cancellableContext: Context.CancellableContext) = TaskCancelledV2WithBytesException(
        (cancellableContext.cancellationCause() as? TaskCancelledV2Exception)?.reason ?: 0,
        downloaded,
    )

    private companion object {
        const val BATCH_SIZE = 1000
    }
}
