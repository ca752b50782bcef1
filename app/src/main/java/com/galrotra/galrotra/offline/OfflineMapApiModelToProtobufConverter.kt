package com.galrotra.galrotra.offline

import com.galrotra.tilestore.v1.SyncOuterClass
import java.util.UUID

/**
 * Builds the tilestore's messages for the tilesets of an offline map.
 */
internal class OfflineMapApiModelToProtobufConverter {
    /** The tileset of the map as the tilestore records it, from the update the tilestore offers. */
    fun convertToOfflineTileset(
        offlineMapUuid: UUID,
        tileset: String,
        updateInfo: SyncOuterClass.TilesetUpdateInfo,
        updatesPending: Int,
        preDownloadZMin: Int,
        preDownloadZMax: Int,
    ): SyncOuterClass.OfflineTileset =
        SyncOuterClass.OfflineTileset.newBuilder()
            .setRegionKey(offlineMapUuid.toString())
            .setTileset(tileset)
            .setCurrentVersion(updateInfo.fromVersion)
            .setUpdateVersion(updateInfo.toVersion)
            .setUpdatesPending(updatesPending)
            .setEstimatedSizeInBytes(updateInfo.sizeInBytes)
            .setZMin(preDownloadZMin)
            .setZMax(preDownloadZMax)
            .build()

    fun convertToWriteTilesetsToDBRequest(offlineTilesets: List<SyncOuterClass.OfflineTileset>): SyncOuterClass.WriteTilesetsToDBRequest =
        SyncOuterClass.WriteTilesetsToDBRequest.newBuilder()
            .addAllTilesets(offlineTilesets)
            .build()
}
