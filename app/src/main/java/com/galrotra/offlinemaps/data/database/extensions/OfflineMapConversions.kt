/*
 * Converts offline map records in both directions between the stored row type and the data-layer
 * map object. Each of the thirteen fields is matched by name and passed through unchanged.
 */
package com.galrotra.offlinemaps.data.database.extensions

import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap

/**
 * The nullable fileSizeBytes and tilesUpdatedAt are passed as they are, so an unset value stays
 * null and no default is filled in.
 */
internal fun OfflineMapDatabaseModel.toDomainModel(): OfflineMap {
    return OfflineMap(
        id = id,
        uuid = uuid,
        name = name,
        notes = notes,
        createdAt = createdAt,
        updatedAt = updatedAt,
        polyline = polyline,
        mapDetail = mapDetail,
        regionVersion = regionVersion,
        currentState = currentState,
        updateType = updateType,
        fileSizeBytes = fileSizeBytes,
        tilesUpdatedAt = tilesUpdatedAt,
    )
}

/**
 * Every constructor parameter of the row type is required, so a column added to
 * OfflineMapDatabaseModel makes this call fail to compile until the new value is supplied here.
 */
internal fun OfflineMap.toDatabaseModel(): OfflineMapDatabaseModel {
    return OfflineMapDatabaseModel(
        id = id,
        uuid = uuid,
        name = name,
        notes = notes,
        createdAt = createdAt,
        updatedAt = updatedAt,
        currentState = currentState,
        updateType = updateType,
        mapDetail = mapDetail,
        polyline = polyline,
        regionVersion = regionVersion,
        fileSizeBytes = fileSizeBytes,
        tilesUpdatedAt = tilesUpdatedAt,
    )
}
