package com.galrotra.galrotra.offline.storage

import androidx.work.OneTimeWorkRequest
import com.galrotra.core.map.domain.Tile
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import java.io.IOException
import java.util.UUID

/**
 * Tiles are addressed by tileset name plus coordinates, while whole maps are addressed by UUID.
 */
interface TileRepository {

    suspend fun getTile(tileset: String, coordinates: TileCoordinates): Tile?
    suspend fun deleteMapTiles(offlineMapId: Long, offlineMapUUID: UUID)

    suspend fun upsertTiles(mapUUID: UUID, tiles: Iterable<Tile>)
    /**
     * Check if TileRepository supports the tile style.
     *
     * @return [Boolean], true if tileset is supported
     */
    fun supportsTileset(tileset: String): Boolean

    /**
     * Computed without suspending, so callers should avoid the main thread.
     */
    fun getDownloadedMapTilesSize(mapUUID: UUID): Bytes
    suspend fun deleteTile(tileset: String, coordinates: TileCoordinates)

    /**
     * Fetch an update to a region from the remote store and save tiles.
     */
    suspend fun syncV2OfflineRegion(regionKey: UUID, updateType: OfflineMapSyncType)

    /**
     * Sync all V2 offline maps.
     */
    fun syncV2OfflineMapsWorker(autoUpdate: Boolean): OneTimeWorkRequest

    /**
     * Subclasses IOException, so handlers catching IOException also catch this.
     */
    class TileSpaceException : IOException("Tile is too big for available storage space")
}
