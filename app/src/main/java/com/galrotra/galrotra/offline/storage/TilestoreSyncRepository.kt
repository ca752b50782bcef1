package com.galrotra.galrotra.offline.storage

import android.content.Context
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.offline.storage.v2.StubFactory
import com.galrotra.tilestore.v1.SyncOuterClass
import io.reactivex.Single

/** The tilestore's answers about an area's tiles, for the user signed in. */
class TilestoreSyncRepository(
    private val context: Context,
    private val viewerRepository: ViewerRepository,
) {
    /**
     * The bytes of the tiles of the offline tilesets from [minZoom] to [maxZoom] inside [polyLine]
     * (an encoded polygon), as the tilestore counts them.
     */
    fun fetchEstimatedSizeInBytes(minZoom: Int, maxZoom: Int, polyLine: String): Single<Long> = Single.fromCallable {
        val request = SyncOuterClass.CheckTilesetForUpdatesRequest.newBuilder().apply {
            addAllTilesetInfo(
                OfflineTileStore.getTilesetTables(isWinterAerialEnabled = false, isSlopeAspectEnabled = false).map {
                    SyncOuterClass.TilesetInfo.newBuilder().setFromVersion(0).setTileset(it).setZMin(minZoom).setZMax(maxZoom).build()
                }
            )
            region = polyLine
        }.build()
        StubFactory(context, OfflineTileStore.getTilestoreUrl(context), viewerRepository.getLoginToken()).use { stubFactory ->
            stubFactory.createStub().checkTilesetsForUpdates(request).tilesetUpdateInfoList.sumOf { it.sizeInBytes }
        }
    }
}
