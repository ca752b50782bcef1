/*
 * Starts a tile sync for one offline map by first storing each requested tileset's zoom range for
 * the map, then asking the tile repository to sync the region keyed by the map's uuid.
 */
package com.galrotra.galrotra.offline

import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import com.galrotra.galrotra.offline.writeTilesetsForDownload as writeTilesetsForDownloadBlock

import timber.log.Timber

internal suspend fun DefaultOfflineMapRepository.startTilestoreSync(
    offlineMap: OfflineMap,
    tilesetZoomExtents: List<TilesetZoomExtent>,
    updateType: OfflineMapSyncType,
) {
    Timber.d("OFFLINE_MAP_PROF startTilestoreSync: ${offlineMap.name} - ${offlineMap.id}")
    // Database errors on a tileset are logged inside this call, so they do not stop the sync
    // below.
    writeTilesetsForDownloadBlock(offlineMap, tilesetZoomExtents)

    // Sync the offline region through the tile repository.
    tileRepository.syncV2OfflineRegion(offlineMap.uuid, updateType)
}
