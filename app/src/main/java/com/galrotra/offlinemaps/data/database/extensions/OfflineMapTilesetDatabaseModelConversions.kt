/*
 * Converts tileset download records between their stored rows and domain objects. A row holds only
 * its owning map's id, so building the domain form needs the parent map. The caller either passes
 * that map in or, for a list, each row's map is fetched through the map DAO and converted with the
 * map conversions first. The row form is built from offlineMapId alone, with no map uuid.
 */
package com.galrotra.offlinemaps.data.database.extensions

import com.galrotra.offlinemaps.data.database.dao.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.domain.OfflineMapTileset

/**
 * The map's id and uuid fill the first two arguments by position, ahead of the named ones. The
 * row's own offlineMapId is never read, so whichever map is passed decides what the tileset is
 * attached to.
 */
internal fun OfflineMapTilesetDatabaseModel.toDomainModel(map: OfflineMap): OfflineMapTileset {
    return OfflineMapTileset(
        map.id,
        map.uuid,
        tileset = tileset,
        currentVersion = currentVersion,
        updateVersion = updateVersion,
        lastSavedCursor = lastSavedCursor,
        lastIndex = lastIndex,
        lastTotal = lastTotal,
        lastUpdatedAt = lastUpdatedAt,
        estimatedSizeInBytes = estimatedSizeInBytes,
        currentlyDownloadedInBytes = currentlyDownloadedInBytes,
        zMin = zMin,
        zMax = zMax,
    )
}

internal fun OfflineMapTileset.toDatabaseModel(): OfflineMapTilesetDatabaseModel {
    return OfflineMapTilesetDatabaseModel(
        offlineMapId = offlineMapId,
        tileset = tileset,
        currentVersion = currentVersion,
        updateVersion = updateVersion,
        lastSavedCursor = lastSavedCursor,
        lastIndex = lastIndex,
        lastTotal = lastTotal,
        lastUpdatedAt = lastUpdatedAt,
        estimatedSizeInBytes = estimatedSizeInBytes,
        currentlyDownloadedInBytes = currentlyDownloadedInBytes,
        zMin = zMin,
        zMax = zMax,
    )
}

/**
 * Each row costs one DAO lookup, so N rows mean N queries, and a map shared by several rows is
 * read again for each. An empty list makes no calls and returns an empty list.
 */
internal suspend fun List<OfflineMapTilesetDatabaseModel>.toDomainModels(offlineMapDao: OfflineMapRoomDao): List<OfflineMapTileset> {
    return map {
        // A row whose map can't be found throws IllegalStateException, which aborts the whole list
        // instead of skipping that row.
        val model = offlineMapDao.getOfflineMap(it.offlineMapId) ?: error("Unable to get database model for map ${it.offlineMapId}")
        it.toDomainModel(model.toDomainModel())
    }
}
