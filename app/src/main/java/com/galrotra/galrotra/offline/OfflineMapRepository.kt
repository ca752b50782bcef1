/*
 * Declares the contract of the offline map store: three shared event streams, suspend reads and
 * writes of maps, tilesets and users, download control, and observable views as Flow or LiveData.
 * Several operations come in more than one form, such as by map or by id, as a one-time list or as
 * a stream, and creation with or without a caller-chosen UUID. Two nested IOException types carry
 * the map's UUID, so a failure can be traced to a single map.
 */
package com.galrotra.galrotra.offline

import androidx.lifecycle.LiveData
import com.galrotra.common.result.ONXResult
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.geometry.ONXPolygon
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapApiModel
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.TilesetZoomExtent
import com.galrotra.offlinemaps.data.database.dao.DownloadedTilesets
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.domain.OfflineMapTileset
import com.galrotra.offlinemaps.domain.OfflineMapUser
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.datetime.Instant

/**
 * The offline maps, their tilesets and users on the offline map database, the map definitions on
 * the offline maps API and the tiles through the tilestore.
 */
interface OfflineMapRepository {
    /**
     * Exposed as SharedFlow, which has no emit, so collectors of these streams cannot send into
     * them.
     */
    val offlineMapCreateGeometry: SharedFlow<ONXPolygon>
    val cameraMoveStarted: SharedFlow<Unit>
    val mapDownloadStatus: SharedFlow<OfflineMapDownloadStatus>

    /**
     * The flow's element is non-null, unlike findOfflineMapByUuidFlow, whose element may be null.
     */
    fun watchOfflineMapChanges(offlineMapId: Long): Flow<OfflineMap>
    fun mapCreationPolygon(polygon: ONXPolygon)
    fun cameraMoveStarted()
    /**
     * Unlike most writes here it is not suspend, so it can be called outside a coroutine; what its
     * Boolean result means is up to the implementation.
     */
    fun postOfflineMapDownloadStatus(event: OfflineMapDownloadStatus): Boolean
    suspend fun getAvailableStorageSpace(): Bytes
    suspend fun fetchAlreadyDownloadedInBytes(offlineMap: OfflineMap): Bytes
    suspend fun countOfflineMapsWithTilesetUpdatesAvailable(): Int

    suspend fun fetchOfflineMapDetailLevel(mapDetail: OfflineMapDetail): OfflineMapDetail.MapDetailInfo?
    suspend fun fetchAllOfflineMapDetailLevels(): List<OfflineMapDetail.MapDetailInfo>?
    suspend fun updateOfflineMapDefinition(offlineMap: OfflineMap): ONXResult<OfflineMapApiModel>
    suspend fun writeTilesetsForDownload(offlineMap: OfflineMap, tilesetZoomExtents: List<TilesetZoomExtent>)
    suspend fun startTilestoreSync(offlineMap: OfflineMap, tilesetZoomExtents: List<TilesetZoomExtent>, updateType: OfflineMapSyncType)

    /**
     * The annotation declares the checked MapSpaceException to Java callers; the exception carries
     * the map's UUID, the size it needs and the space available, and its message joins all three.
     */
    @Throws(MapSpaceException::class)
    suspend fun startDownload(offlineMap: OfflineMap, type: OfflineMapSyncType)
    /**
     * The flag chooses whether the definition is deleted as well; deleteOfflineMap and deleteMap
     * below take no such flag, and deleteMap also takes the user id.
     */
    suspend fun deleteOfflineMapV2(offlineMap: OfflineMap, deleteDefinition: Boolean)
    /**
     * This overload takes a detail level and a version; the one further down takes a UUID and a
     * creation time from the caller instead.
     */
    suspend fun createOfflineMap(
        userId: String,
        name: String,
        notes: String,
        polyline: String,
        detailLevel: OfflineMapDetail,
        version: Int,
    ): OfflineMap
    suspend fun updateOfflineMap(offlineMap: OfflineMap)
    /**
     * One overload takes the map and the next takes only its id; both accept a null fileSizeBytes.
     */
    suspend fun updateDownloadStatus(offlineMap: OfflineMap, status: OfflineMap.Status, fileSizeBytes: Bytes?): Boolean
    suspend fun updateDownloadStatus(offlineMapId: Long, status: OfflineMap.Status, fileSizeBytes: Bytes?): Boolean
    /**
     * Takes a function from one OfflineMap to another instead of a finished map, and returns a
     * Boolean, unlike the plain overload above.
     */
    suspend fun updateOfflineMap(offlineMap: OfflineMap, block: (OfflineMap) -> OfflineMap): Boolean
    suspend fun isOfflineMapDoneAndUpdateAvailable(offlineMap: OfflineMap): Boolean
    fun getCanDownloadMap(): Boolean
    fun getOfflineMaps(): LiveData<List<OfflineMap>>
    fun setIsDownloadOnCellular(isDownloadOnCellular: Boolean)
    /**
     * The setter takes a plain Boolean, while this getter returns LiveData, so the value is
     * observed rather than read once.
     */
    fun getIsDownloadOnCelluar(): LiveData<Boolean>

    suspend fun updateOfflineMapUser(offlineMapId: Long, userUUID: String, block: (OfflineMapUser) -> OfflineMapUser): Boolean
    /**
     * Accepts a null id and may return null.
     */
    suspend fun getOfflineMapById(id: Long?): OfflineMap?
    fun hasOfflineMapLimit(): Boolean?
    fun getOfflineMap(regionKey: UUID?): OfflineMap?
    suspend fun getOfflineMapsToUpdate(): List<OfflineMap>
    /**
     * A plain, non-suspend read that returns a List, beside the LiveData of getOfflineMaps and the
     * per-user Flow of allOfflineMaps.
     */
    fun getAllOfflineMaps(): List<OfflineMap>
    suspend fun setAllOfflineMapUpdateAvailable()
    /**
     * The result may be null, while fetchMaxTotalSaved always returns an Int.
     */
    suspend fun fetchMaxIndexSaved(offlineMap: OfflineMap): Int?
    suspend fun fetchMaxTotalSaved(offlineMap: OfflineMap): Int
    suspend fun hasAnyUpdatesForTilesets(offlineMap: OfflineMap): Boolean
    suspend fun transitionUpdatesToStarted(updateType: OfflineMapUpdateType, missingTilesets: List<String>): Boolean

    suspend fun fetchOfflineMapTileset(offlineMap: OfflineMap, tileset: String): OfflineMapTileset?
    suspend fun fetchTilesetZoomExtents(offlineMap: OfflineMap): List<TilesetZoomExtent>
    suspend fun fetchAlreadyDownloadedBytesByTileset(offlineMap: OfflineMap): List<DownloadedTilesets>
    suspend fun fetchOfflineMapTilesets(offlineMap: OfflineMap): List<OfflineMapTileset>
    suspend fun fetchOfflineMapsMissingTilesets(tilesets: List<String>): List<OfflineMap>
    suspend fun saveOfflineMapTileset(tileset: OfflineMapTileset)
    suspend fun fetchLastTilesetSaved(offlineMap: OfflineMap): String?
    suspend fun getOfflineMapsToDelete(): List<OfflineMap>
    suspend fun deleteOfflineMap(map: OfflineMap)
    suspend fun fetchMostRecent(): OfflineMap?
    suspend fun fetchOldestUpdateTimeForMap(map: OfflineMap): Long?
    suspend fun sync(userId: String): Collection<OfflineMap>

    fun allOfflineMaps(userId: String): Flow<List<OfflineMap>>
    /**
     * A suspend lookup that returns one value; findOfflineMapByUuidFlow below returns a Flow
     * instead and also takes a user id.
     */
    suspend fun findOfflineMapByUuid(uuid: UUID): OfflineMap?
    fun findOfflineMapByUuidFlow(uuid: UUID, userId: String): Flow<OfflineMap?>
    suspend fun deleteMap(userId: String, offlineMap: OfflineMap)
    suspend fun setSize(offlineMapId: Long, fileSizeBytes: Bytes)
    suspend fun createOfflineMap(
        uuid: UUID,
        userId: String,
        name: String,
        notes: String,
        polyline: String,
        mapDetail: OfflineMapDetail,
        createdAt: Instant,
    ): OfflineMap
    fun offlineMapOutOfSync(offlineMapUuid: UUID, userId: String): Flow<Boolean>

    /** The map's known size is more than the storage space left for it. */
    class MapSpaceException(
        val offlineMapUuid: UUID,
        val fileSizeBytes: Bytes,
        val availableSpace: Bytes,
    ) : IOException("Map $offlineMapUuid needs $fileSizeBytes, only $availableSpace available")

    /** The detail level of the map could not be fetched. */
    class MapDetailException(val offlineMapUuid: UUID) : IOException("No detail level for map $offlineMapUuid")
}
