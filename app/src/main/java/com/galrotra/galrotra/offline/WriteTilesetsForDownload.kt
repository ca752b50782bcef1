/*
 * Records the minimum and maximum zoom levels to download for each tileset of one offline map,
 * updating the existing row's range or inserting a new row.
 */
package com.galrotra.galrotra.offline

import android.database.sqlite.SQLiteException

import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.database.extensions.toDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.domain.OfflineMapTileset

import timber.log.Timber

internal suspend fun DefaultOfflineMapRepository.writeTilesetsForDownload(
    offlineMap: OfflineMap,
    tilesetZoomExtents: List<TilesetZoomExtent>,
) {
    tilesetZoomExtents.forEach { tilesetZoomExtent ->
        try {
            val existing = offlineMapTilesetDao.fetchOfflineMapTileset(offlineMap.id, tilesetZoomExtent.tileset)
            // When a row already exists for this map and tileset, only its zoom range is replaced,
            // and every other stored field keeps its fetched value.
            if (existing != null) {
                offlineMapTilesetDao.upsertOfflineMapTileset(
                    existing.copy(
                        zMin = tilesetZoomExtent.zMin,
                        zMax = tilesetZoomExtent.zMax,
                    ),
                )
            } else {
                val offlineMapTileset = OfflineMapTileset(
                    offlineMapId = offlineMap.id,
                    offlineMapUUID = offlineMap.uuid,
                    tileset = tilesetZoomExtent.tileset,
                    zMin = tilesetZoomExtent.zMin,
                    zMax = tilesetZoomExtent.zMax,
                )
                offlineMapTilesetDao.upsertOfflineMapTileset(offlineMapTileset.toDatabaseModel())
            }
        } catch (e: SQLiteException) {
            // The catch sits inside the loop, so a database error on one tileset is logged and the
            // remaining tilesets are still written.
            Timber.e(e, "Start tilestore sync error: ${e.message}")
        }
    }
}
