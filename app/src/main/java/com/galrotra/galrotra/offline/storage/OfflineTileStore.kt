package com.galrotra.galrotra.offline.storage

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.galrotra.core.map.domain.Tile
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.storage.v2.SyncOfflineRegionV2Worker
import com.galrotra.galrotra.utils.constants.OfflineMapStatus
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.offlinemaps.di.OfflineMapModule
import galrotra.hunt.R
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The tilestore that the older offline maps (the app's DBFlow database) download their tiles
 * from, and the local store they keep them in: it schedules each map's sync as
 * [SyncOfflineRegionV2Worker] work, saves the tiles through [tileRepository] and removes them.
 */
class OfflineTileStore(
    private val context: Context,
    private val tileRepository: TileRepository,
) {
    /** What a sync does: a map's first download, or an update the user or the schedule asked for. */
    enum class SyncType {
        Full,
        UpdateManual,
        UpdateAuto;

        companion object {
            /** The type of [name], null for none or an unknown one. */
            fun fromString(name: String?): SyncType? = entries.firstOrNull { it.name == name }
        }
    }

    private val workManager: WorkManager get() = WorkManager.getInstance(context)

    /**
     * Syncs the map of [regionId] from the tilestore as [loginToken]'s user; over any connection,
     * or only an unmetered one unless [downloadOnCellular]. A map already syncing keeps its work.
     */
    fun syncV2OfflineRegion(regionId: String, loginToken: String, updateType: SyncType, downloadOnCellular: Boolean = true) {
        val request = OneTimeWorkRequestBuilder<SyncOfflineRegionV2Worker>()
            .setInputData(workDataOf("userLogin" to loginToken, "regionKey" to regionId, "updateType" to updateType.name))
            .setConstraints(Constraints(if (downloadOnCellular) NetworkType.CONNECTED else NetworkType.UNMETERED))
            .build()
        workManager.enqueueUniqueWork("$SYNC_WORK_PREFIX$regionId", ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Syncs the map of [regionId] with its [tilesets]: a downloaded map is updated (the schedule's
     * update), any other downloaded in full.
     */
    fun syncOfflineRegion(regionId: String, accessToken: String, shouldDownloadOnCellular: Boolean = true, tilesets: List<String>) {
        val map = OfflineMap.getOfflineMapFromUuid(UUID.fromString(regionId)) ?: return
        val held = OfflineMapTilesetJoin.fetchOfflineMapTilesets(map).map { it.tileset }
        (tilesets - held.toSet()).forEach { tileset ->
            OfflineMapTilesetJoin().apply {
                offline_map_uuid = map.uuid
                this.tileset = tileset
            }.save()
        }
        val type = if (map.current_state == OfflineMapStatus.DONE) SyncType.UpdateAuto else SyncType.Full
        syncV2OfflineRegion(regionId, accessToken, type, shouldDownloadOnCellular)
    }

    /** Runs the offline maps' automatic update as [token]'s user in [days] days. */
    fun scheduleAutoUpdateOfflineRegions(token: String, days: Long) {
        val request = OneTimeWorkRequestBuilder<AutoUpdateOfflineRegionsWorker>()
            .setInputData(workDataOf("token" to token))
            .setInitialDelay(days, TimeUnit.DAYS)
            .build()
        workManager.enqueueUniqueWork(AUTO_UPDATE_WORK, ExistingWorkPolicy.REPLACE, request)
    }

    /** Removes the tiles of the maps of [uuids]; each map keeps its definition. */
    fun deleteOfflineRegion(vararg uuids: String) {
        uuids.map(UUID::fromString).forEach { uuid ->
            runBlocking { tileRepository.deleteMapTiles(NO_ROOM_MAP_ID, uuid) }
            val map = OfflineMap.getOfflineMapFromUuid(uuid) ?: return@forEach
            OfflineMapTilesetJoin.fetchOfflineMapTilesets(map).forEach { it.delete() }
            map.current_state = OfflineMapStatus.SERVER_DEFINITION_ONLY
            map.file_size_in_bytes = null
            map.save()
        }
    }

    /** Saves [tiles] of the map of [regionKey]. */
    fun saveTiles(regionKey: UUID, tiles: List<Tile>) = runBlocking { tileRepository.upsertTiles(regionKey, tiles) }

    /** Deletes the tile of [tileset] at [coordinates]. */
    fun deleteTile(tileset: String, coordinates: TileCoordinates) = runBlocking { tileRepository.deleteTile(tileset, coordinates) }

    companion object {
        /** The settings entry that points the app at a tilestore (host:port). */
        const val TILESTORE_URL_PREFERENCE = "tilestore_url"

        /** The unique work of a map's sync is this and the map's uuid. */
        const val SYNC_WORK_PREFIX = "offlineMap:sync:v2:"
        const val AUTO_UPDATE_WORK = "offlineMap:autoUpdate"

        /** The older maps have no row in the offline map database (Room), so no id there. */
        private const val NO_ROOM_MAP_ID = -1L

        /** The tables every offline map downloads; the winter aerial and slope aspect ones only with their flags on. */
        private val BASE_TILESET_TABLES = listOf("topo", "aerial")
        private const val WINTER_AERIAL_TILESET_TABLE = "winter_aerial"
        private const val SLOPE_ASPECT_TILESET_TABLE = "slope_aspect"

        @Volatile
        private var instance: OfflineTileStore? = null

        /** The app's tile store, on its tile database. */
        fun get(context: Context): OfflineTileStore = instance ?: synchronized(this) {
            instance ?: context.applicationContext.let { app ->
                OfflineTileStore(
                    app,
                    DefaultTileRepository(
                        TileDatabaseSQLiteOpenHelper(app).writableDatabase,
                        OfflineMapModule.provideDatabase(app as Application),
                        WorkManager.getInstance(app),
                        Dispatchers.IO,
                    ),
                )
            }.also { instance = it }
        }

        /**
         * The tilestore's address: the settings' [TILESTORE_URL_PREFERENCE] when set, else the
         * `tilestore_grpc_url` resource for the API environment.
         */
        fun getTilestoreUrl(context: Context, apiDatasource: APIDatasource? = null): String =
            context.defaultPreferences.getString(TILESTORE_URL_PREFERENCE, null)
                ?: context.getString(
                    R.string.tilestore_grpc_url,
                    apiDatasource?.APIEnvironment ?: context.getString(R.string.release_environment),
                )

        fun getTilesetTables(isWinterAerialEnabled: Boolean, isSlopeAspectEnabled: Boolean): List<String> =
            BASE_TILESET_TABLES +
                listOfNotNull(
                    WINTER_AERIAL_TILESET_TABLE.takeIf { isWinterAerialEnabled },
                    SLOPE_ASPECT_TILESET_TABLE.takeIf { isSlopeAspectEnabled },
                )
    }
}
