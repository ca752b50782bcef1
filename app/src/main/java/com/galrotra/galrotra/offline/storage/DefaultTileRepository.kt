/*
 * Keeps offline map tiles in a SQLite database with one table per tileset, plus a join table that
 * links each tile key to the offline map (region) that downloaded it. Map records live in a
 * separate OfflineMapDatabase and are reached through two DAOs. Reads go through getTile, which
 * rejects unsupported tilesets and raster basemap tiles already covered by vector basemap data,
 * then reads the newest version and assembles the blob from 4096-byte chunks. Writes add tile rows
 * and join rows in a single transaction. Deleting a map removes its join rows first, then purges
 * every tile that no map still references.
 */
package com.galrotra.galrotra.offline.storage

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.galrotra.core.map.domain.Tile
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.core.map.domain.TileUtils
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.sumOfBytes
import com.galrotra.core.storage.db.runInTransactionNonExclusive
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import com.galrotra.galrotra.offline.storage.v2.worker.OfflineMapsV2Worker
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Keeps no mutable state of its own; tiles, join rows and map records are all shared through the
 * two databases. The purge in deleteMapTiles is only correct if upsertTiles wrote a join row for
 * every tile a map owns.
 */
class DefaultTileRepository(
    private val tileDatabase: SQLiteDatabase,
    private val offlineMapsDatabase: OfflineMapDatabase,
    private val workManager: WorkManager,
    private val ioDispatcher: CoroutineDispatcher,
) : TileRepository {

    private val offlineMapsDao = offlineMapsDatabase.offlineMapDao()
    private val offlineMapTilesDao = offlineMapsDatabase.offlineMapTilesetDao()

    /**
     * Computed once at construction: the raster and download basemap sets, plus the set that
     * handleVerticalSpecificBehavior returns from the per-vertical lambdas.
     */
    private val supportedTilesets: Set<String> =
        setOf(
            TILESETS_RASTER_BASEMAP,
            TILESETS_DOWNLOAD_BASEMAP,
        ).flatten().toSet() +
            handleVerticalSpecificBehavior(
                onHunt = { (TILESETS_VECTOR_HUNT + TILESETS_RASTER_HUNT).toSet() },
                onOffroad = { TILESETS_VECTOR_OFFROAD },
                onBackcountry = { TILESETS_VECTOR_BACKCOUNTRY },
                onOutdoors = { TILESETS_VECTOR_FISH },
            )

    /**
     * Reads one 4096-byte chunk of a tile's data; SUBSTR offsets are 1-based.
     */
    private val tileChunkDataQuery =
        """
        SELECT SUBSTR(data, %d, 4096) 
        FROM "%s" 
        WHERE tile_key = '%d'
        ORDER BY version DESC LIMIT 1
        """

    /**
     * Adds the page-level size of both databases; deleteMapTiles measures this before and after
     * purging to log how much space was recovered.
     */
    fun getSize(): Bytes = getSize(offlineMapsDatabase) + getSize(tileDatabase)

    private fun getSize(database: SQLiteDatabase): Bytes {
        // page_size times page_count gives the file size in bytes, including free pages; for
        // example 4096-byte pages times 250 pages is 1,024,000 bytes.
        val query = "SELECT page_size * page_count FROM pragma_page_count(), pragma_page_size();"
        return database.rawQuery(query, emptyArray())
            .use { cursor ->
                cursor.moveToFirst()
                Bytes(cursor.getLong(0))
            }
    }

    /**
     * Same size calculation as the SQLiteDatabase overload, run through OfflineMapDatabase.query.
     */
    private fun getSize(database: OfflineMapDatabase): Bytes {
        val query = "SELECT page_size * page_count FROM pragma_page_count(), pragma_page_size();"
        return database.query(query, emptyArray())
            .use { cursor ->
                cursor.moveToFirst()
                Bytes(cursor.getLong(0))
            }
    }

    override fun supportsTileset(tileset: String): Boolean = tileset in supportedTilesets

    override suspend fun getTile(
        tileset: String,
        coordinates: TileCoordinates,
    ): Tile? =
        withContext(ioDispatcher) {
            // An unsupported tileset would otherwise be spliced into a table name, so it is
            // rejected before any query runs.
            if (!supportsTileset(tileset)) {
                Timber.w("Unable to get tile for unsupported tileset '$tileset'")
                return@withContext null
            }

            if (isIgnoredRasterBasemapTile(tileset, coordinates)) {
                // Skip raster basemap tiles already covered by a vector basemap tile
                return@withContext null
            }

            // asTileKey packs zoom, x and y into one Long; z=1, x=1, y=1 gives 72057594037927936 +
            // 268435456 + 1 = 72057594306363393. The version is read first, and a missing row
            // returns null before any blob is read.
            val tileId = coordinates.asTileKey()
            val version: Int
            val data: ByteArray
            getTileVersion(tileset = tileset, tileID = tileId)
                ?.let { version = it }
                ?: return@withContext null
            getTileData(tileset = tileset, coordinates = coordinates)
                ?.let { data = it }
                ?: return@withContext null

            Tile(
                tileset = tileset,
                coordinates = coordinates,
                version = version,
                data = data,
            )
        }

    /**
     * Each tile writes one row into its tileset table and one join row tying its key to mapUUID.
     * Tiles from unsupported tilesets are logged and skipped, and the rest of the batch still
     * commits.
     */
    override suspend fun upsertTiles(
        mapUUID: UUID,
        tiles: Iterable<Tile>,
    ) {
        withContext(ioDispatcher) {
            // One transaction covers the whole batch, so either every tile in the batch lands or
            // none does.
            tileDatabase.beginTransactionNonExclusive()
            try {
                tiles.forEach { tile ->
                    if (!supportsTileset(tile.tileset)) {
                        Timber.w("Skipping upsert of tile from unsupported '${tile.tileset}' tileset")
                        return@forEach
                    }

                    val tileID = tile.coordinates.asTileKey()

                    with(tileDatabase) {
                        // CONFLICT_REPLACE replaces any existing row that breaks a uniqueness
                        // constraint, so re-downloading a tile overwrites it instead of failing.
                        insertWithOnConflict(
                            "\"${tile.tileset}\"",
                            null,
                            ContentValues().apply {
                                put("tile_key", tileID)
                                put("version", tile.version)
                                put("data", tile.data)
                            },
                            SQLiteDatabase.CONFLICT_REPLACE,
                        )
                        // CONFLICT_IGNORE makes repeated upserts of the same map and tile leave a
                        // single link without aborting the batch.
                        insertWithOnConflict(
                            "offline_region_tileset_join",
                            null,
                            ContentValues().apply {
                                put("region_key", mapUUID.toString())
                                put("tile_key", tileID)
                            },
                            SQLiteDatabase.CONFLICT_IGNORE,
                        )
                    }
                }
                // Reached only when every insert succeeded; otherwise endTransaction rolls the
                // whole batch back.
                tileDatabase.setTransactionSuccessful()
            } catch (e: SQLiteFullException) {
                // A full disk becomes the repository's own exception; the finally block still ends
                // the transaction, so the partial batch is rolled back.
                throw TileRepository.TileSpaceException()
            } finally {
                // Any other SQLiteException from endTransaction propagates and replaces an
                // exception already in flight, such as TileSpaceException.
                try {
                    tileDatabase.endTransaction()
                } catch (exception: SQLiteException) {
                    if (!isNoTransactionActiveException(exception)) throw exception // endTransaction can fail when no transaction is active
                }
            }
        }
    }

    /**
     * Deletion only runs for tilesets in the current getTilesets() set; other names are silently
     * ignored.
     */
    override suspend fun deleteTile(
        tileset: String,
        coordinates: TileCoordinates,
    ) {
        withContext(ioDispatcher) {
            tileDatabase.runInTransactionNonExclusive {
                if (tileset in getTilesets()) {
                    val tileID = coordinates.asTileKey().toString()
                    delete("\"$tileset\"", "tile_key = ?", arrayOf(tileID))
                    // The join delete filters only on tile_key, so it unlinks this key from every
                    // map, not just one.
                    delete("\"offline_region_tileset_join\"", "tile_key = ?", arrayOf(tileID))
                }
            }
        }
    }

    /**
     * Marks the stored map as STARTED with the mapped update type, then queues the shared
     * processing worker. The worker is only queued if the update was written.
     */
    override suspend fun syncV2OfflineRegion(
        regionKey: UUID,
        updateType: OfflineMapSyncType,
    ) {
        withContext(ioDispatcher) {
            try {
                // A missing map is turned into IllegalStateException so that the catch below logs
                // it and skips enqueuing.
                offlineMapsDao.getOfflineMapFromUuid(regionKey)?.copy(
                    currentState = OfflineMap.Status.STARTED,
                    updateType = OfflineMapUpdateType.fromSyncType(updateType),
                )?.let { offlineMapsDao.updateOfflineMap(it) } ?: throw IllegalStateException("Required value was null.")
                // Uses a fixed unique name with APPEND_OR_REPLACE, so a new sync chains after
                // pending processing work instead of running alongside it. If the existing chain
                // failed or was cancelled, it replaces that chain.
                workManager.enqueueUniqueWork(
                    "offlineMap:process:v2",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    syncV2OfflineMapsWorker(false),
                )
            } catch (ilException: IllegalStateException) {
                Timber.e(ilException, "Unable to find and sync map $regionKey")
            }
        }
    }

    /**
     * Sizes and timings are measured only for the debug log; the deletion itself is what matters
     * to callers.
     */
    override suspend fun deleteMapTiles(offlineMapId: Long, offlineMapUUID: UUID) {
        withContext(ioDispatcher) {
            val initialSize = getSize()
            val startTimeMillis = System.currentTimeMillis()

            val disassociateMapWithTilesStartTime = System.currentTimeMillis()
            // Join rows must go first, because the purge below deletes only tiles that no join row
            // references.
            tileDatabase.delete(
                "\"offline_region_tileset_join\"",
                "region_key = ?",
                arrayOf(offlineMapUUID.toString()),
            )
            val disassociateMapWithTilesTimeMillis = System.currentTimeMillis() - disassociateMapWithTilesStartTime
            Timber.d("Disassociated map $offlineMapUUID with all tiles in $disassociateMapWithTilesTimeMillis ms")

            // Takes the union of the current vertical's tilesets and those recorded for this map,
            // so tilesets downloaded under a different vertical are still cleaned up.
            val oldTilesets = (getTilesets() + offlineMapTilesDao.fetchOfflineMapTilesets(offlineMapId).map { it.tileset }).toSet()

            // Each tileset is handled on its own: the map's tileset entry is removed, then
            // orphaned tiles are purged.
            oldTilesets.forEach { specificTileset ->
                offlineMapTilesDao.deleteTilesetEntryForMap(
                    offlineMapId = offlineMapId,
                    tileset = specificTileset,
                )
                Timber.d("Disassociated map $offlineMapUUID with '$specificTileset' tileset")
                try {
                    with(tileDatabase) {
                        val tilesDeletedCount = deleteTilesWithoutMapAssociation(specificTileset)
                        Timber.d("Deleted $tilesDeletedCount '$specificTileset' tiles no longer associated with any maps")
                    }
                } catch (sqLiteException: SQLiteException) {
                    Timber.e(sqLiteException, "Unable to delete '$specificTileset' tiles no longer associated with any maps")
                }
            }

            val endTimeMillis = System.currentTimeMillis()
            val timeTakenMillis = endTimeMillis - startTimeMillis
            // Recovered space is the page-level size difference, so it reflects only what the
            // database files actually released.
            val amountOfSpaceRecovered = initialSize - getSize()

            Timber.d("Deleted tiles for map $offlineMapUUID in $timeTakenMillis ms and recovered $amountOfSpaceRecovered of space")
        }
    }

    /**
     * Builds a new request on each call, carrying the flag under the key "auto-update".
     */
    override fun syncV2OfflineMapsWorker(autoUpdate: Boolean): OneTimeWorkRequest {
        val syncedDataBuilder = Data.Builder().putBoolean("auto-update", autoUpdate)
        return OneTimeWorkRequestBuilder<OfflineMapsV2Worker>()
            .setInputData(syncedDataBuilder.build())
            .build()
    }

    /**
     * Sums blob lengths per download tileset for tiles linked to the map. For example, "base"
     * tiles of 1000 and 2500 bytes plus one 500-byte "aerial" tile give 4000 bytes.
     */
    override fun getDownloadedMapTilesSize(mapUUID: UUID): Bytes {
        return getTilesets(isForDownload = true).sumOfBytes { tileset ->
            val query =
                """
                SELECT SUM(LENGTH(data)) FROM "$tileset"
                INNER JOIN offline_region_tileset_join USING (tile_key)
                WHERE region_key = ?
                """

            tileDatabase.rawQuery(query, arrayOf(mapUUID.toString())).use { cursor ->
                if (cursor.moveToFirst()) {
                    Bytes(cursor.getLong(0))
                } else {
                    // If the query returns no row, that tileset contributes zero.
                    Bytes.ZERO
                }
            }
        }
    }

    /**
     * Reads the blob in 4096-byte pieces at 1-based offsets 1, 4097, 8193 and so on. A 5000-byte
     * tile yields 4096 bytes, then 904 bytes, then an empty chunk that ends the loop.
     */
    private fun getTileData(
        tileset: String,
        coordinates: TileCoordinates,
    ): ByteArray? {
        return ByteArrayOutputStream().use { buffer ->
            var offset = 1
            while (true) {
                // Null comes back only when the tile has no row at all, which getTileDataChunk
                // reports only for the first offset.
                val chunk = getTileDataChunk(tileset = tileset, coordinates = coordinates, offset = offset) ?: return null

                if (chunk.isEmpty()) {
                    break
                }
                buffer.write(chunk)
                offset += 4096
            }

            buffer.toByteArray()
        }
    }

    private fun getTileDataChunk(
        tileset: String,
        coordinates: TileCoordinates,
        offset: Int,
    ): ByteArray? {
        // Locale.ROOT keeps the formatted numbers in ASCII digits whatever the device locale.
        tileDatabase.rawQuery(
            String.format(
                /* locale = */
                Locale.ROOT,
                /* format = */
                tileChunkDataQuery,
                /* ...args = */
                offset,
                tileset,
                coordinates.asTileKey(),
            ),
            null,
        ).use { cursor ->
            return if (cursor.count > 0 && cursor.moveToFirst()) {
                // A NULL blob is treated as empty, which ends the read loop.
                cursor.getBlob(0) ?: byteArrayOf()
            } else if (offset == 1) {
                null
            } else {
                byteArrayOf()
            }
        }
    }

    /**
     * Returns the highest stored version for the key, or null if the tileset has no row for it.
     */
    private fun getTileVersion(
        tileset: String,
        tileID: Long,
    ): Int? {
        tileDatabase.query(
            /* table = */
            "\"$tileset\"",
            /* columns = */
            arrayOf("version"),
            /* selection = */
            "tile_key = ?",
            /* selectionArgs = */
            arrayOf(tileID.toString()),
            /* groupBy = */
            null,
            /* having = */
            null,
            /* orderBy = */
            "version DESC",
            /* limit = */
            "1",
        ).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else null
        }
    }

    /**
     * any stops at the first vector basemap table that contains the key.
     */
    private fun hasVectorBasemapTile(tileCoordinates: TileCoordinates): Boolean {
        return TILESETS_VECTOR_BASEMAP.any { tileset ->

            val query = """
                SELECT 1 
                FROM "$tileset"
                WHERE tile_key = ?
                """

            tileDatabase.rawQuery(query, arrayOf("${tileCoordinates.asTileKey()}")).use { it.count > 0 }
        }
    }

    private fun isIgnoredRasterBasemapTile(
        tileset: String,
        tileCoordinates: TileCoordinates,
    ): Boolean {
        // Only the raster-only basemap tilesets are checked; "aerial" and all non-basemap tilesets
        // are always served.
        if (!isRasterBasemapTileset(tileset)) return false

        // Tiles at zoom 13 or lower are checked as they are. Deeper tiles, for example zoom 15,
        // are checked through their ancestor at zoom 13, where vector basemap coverage is looked
        // up.
        val ancestorTileCoordinate =
            if (tileCoordinates.z <= 13) {
                // No ancestor tile for this tile at a more zoomed out zoom,
                // check for this specific tile anyway
                tileCoordinates
            } else {
                TileUtils.getAncestorTileAtSpecifiedZoom(
                    tile = tileCoordinates,
                    atZoom = 13,
                )
            }

        return hasVectorBasemapTile(tileCoordinates = ancestorTileCoordinate)
    }

    companion object {
        /**
         * The only tilesets that isRasterBasemapTileset treats as skippable when vector basemap
         * data covers them.
         */
        private val TILESETS_RASTER_ONLY_BASEMAP = setOf("aerial_overlay", "topo_overlay", "topo_global", "topo_us", "contours")
        private val TILESETS_RASTER_BASEMAP = setOf("aerial", "aerial_overlay") + TILESETS_RASTER_ONLY_BASEMAP
        private val TILESETS_RASTER_HUNT = setOf("hunt-slope-angle")
        private val TILESETS_VECTOR_BASEMAP = setOf("base", "hillshade", "transportation", "routing")
        private val TILESETS_VECTOR_BACKCOUNTRY = setOf("backcountry", "slope-angle", "aspect", "aerial-winter", "parcel", "mountain-project", "elevation-terrarium-onx")
        private val TILESETS_VECTOR_FISH = setOf("backcountry", "slope-angle", "aspect", "aerial-winter", "parcel", "mountain-project", "elevation-terrarium-onx")
        private val TILESETS_VECTOR_HUNT = setOf("hunt", "rec", "land", "plan", "hunt-land", "hunt-units")
        private val TILESETS_VECTOR_OFFROAD = setOf("offroad", "slope-angle", "aspect", "parcel", "aerial-winter", "routing", "cell-coverage")
        /**
         * Vector basemap plus "aerial"; this is the basemap set used when sizing downloaded map
         * tiles.
         */
        private val TILESETS_DOWNLOAD_BASEMAP = TILESETS_VECTOR_BASEMAP + "aerial"

        /**
         * Downloads size only the vector basemap and "aerial"; all other uses also include the
         * raster basemap tilesets.
         */
        private fun getBasemapTilesets(isForDownload: Boolean) =
            if (isForDownload) TILESETS_DOWNLOAD_BASEMAP else TILESETS_DOWNLOAD_BASEMAP + TILESETS_RASTER_BASEMAP

        private fun getTilesets(isForDownload: Boolean = false): Set<String> =
            getBasemapTilesets(isForDownload) +
                handleVerticalSpecificBehavior(
                    onHunt = { TILESETS_VECTOR_HUNT + TILESETS_RASTER_HUNT },
                    onOffroad = { TILESETS_VECTOR_OFFROAD },
                    onBackcountry = { TILESETS_VECTOR_BACKCOUNTRY },
                    onOutdoors = { TILESETS_VECTOR_FISH },
                )

        private fun isRasterBasemapTileset(tileset: String): Boolean = tileset in TILESETS_RASTER_ONLY_BASEMAP

        /**
         * Square brackets quote the table name, so names with hyphens work. A tile is deleted when
         * no map in the join table links to it, even if the link comes from another tileset's key.
         */
        private fun SQLiteDatabase.deleteTilesWithoutMapAssociation(tileset: String): Int =
            delete(
                /* table = */
                "[$tileset]",
                /* whereClause = */
                """
            tile_key NOT IN (
                SELECT DISTINCT offline_region_tileset_join.tile_key
                FROM offline_region_tileset_join
            )
            """,
                /* whereArgs = */
                null,
            )

        // Packs zoom, x and y into a single tile key
        private fun TileCoordinates.asTileKey(): Long = (z.toLong() shl 56) or (x.toLong() shl 28) or y.toLong()

        /**
         * Recognises the case only by matching the message text, so a message worded differently
         * will not be recognised.
         */
        private fun isNoTransactionActiveException(e: SQLiteException): Boolean = e.message?.contains("no transaction is active") == true
    }
}
