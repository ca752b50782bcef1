/*
 * Drives the older offline map workers through a test WorkManager with a synchronous executor and
 * a factory that hands them one shared ViewerRepository and OfflineTileStore. The tile store sits
 * on an in-memory tile database. The test instance itself listens on the default EventBus and
 * collects every AnalyticsEvent, so tests can check what the workers reported. Maps are saved
 * through the older OfflineMap model. Each map's sync is found as the unique work named by
 * SYNC_WORK_PREFIX plus its UUID. The download test calls DownloadOfflineMap directly on a channel
 * to the gRPC server, and the last test runs the sync worker with TestWorkerBuilder.
 */
package com.galrotra.galrotra.offline

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.map.domain.Tile
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.download.OfflineMapDownloadStatus
import com.galrotra.galrotra.offline.download.events.OfflineMapDownloadStatusEvent
import com.galrotra.galrotra.offline.storage.AutoUpdateOfflineRegionsWorker
import com.galrotra.galrotra.offline.storage.DefaultTileRepository
import com.galrotra.galrotra.offline.storage.JwtCallCredentials
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.offline.storage.TileDatabaseSQLiteOpenHelper
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository
import com.galrotra.galrotra.offline.storage.v2.DownloadOfflineMap
import com.galrotra.galrotra.offline.storage.v2.StartStalledMapsWorker
import com.galrotra.galrotra.offline.storage.v2.StubFactory
import com.galrotra.galrotra.offline.storage.v2.SyncOfflineRegionV2Worker
import com.galrotra.galrotra.offline.storage.v2.UpdateAvailableV2OfflineRegionsWorker
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.constants.OfflineMapStatus
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.offlinemaps.di.OfflineMapModule
import com.galrotra.stubs.grpc.GrpcStandInServer
import com.galrotra.tilestore.v1.SyncOuterClass
import com.google.protobuf.ByteString
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The older offline maps' workers through WorkManager: the stalled maps' restart, the updates
 * available and the weekly automatic update schedule each map's sync; the sync worker downloads
 * a map from the tilestore stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapWorkersTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val tilestore = GrpcStandInServer()
    private val tileRepository: DefaultTileRepository
    private val tileStore: OfflineTileStore
    private val workManager: WorkManager
    /**
     * Built when the fields are initialised, before init runs. The worker factory and
     * TilestoreSyncRepository use it.
     */
    private val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
    /**
     * Filled by onEvent from EventBus posts, across everything the test runs.
     */
    private val events = mutableListOf<AnalyticsEvent>()

    /** The workers with what the app's injection hands them. */
    private val workerFactory = object : WorkerFactory() {
        // Matches the worker class name. Any other name, such as AutoUpdateOfflineRegionsWorker,
        // gets null, and WorkManager then falls back to its default factory, which constructs the
        // worker by reflection.
        override fun createWorker(context: Context, name: String, params: WorkerParameters): ListenableWorker? = when (name) {
            StartStalledMapsWorker::class.java.name -> StartStalledMapsWorker(context, params, viewerRepository, tileStore)
            UpdateAvailableV2OfflineRegionsWorker::class.java.name ->
                UpdateAvailableV2OfflineRegionsWorker(context, params, tileStore, viewerRepository, PreferencesDatasource(context))
            SyncOfflineRegionV2Worker::class.java.name -> SyncOfflineRegionV2Worker(
                context, params, APIDatasource(context, OkHttpClient()), TilestoreSyncRepository(context, viewerRepository), tileStore,
            )
            else -> null
        }
    }

    @Subscribe
    fun onEvent(event: AnalyticsEvent) {
        events += event
    }

    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workerFactory).build(),
        )
        workManager = WorkManager.getInstance(app)
        tileRepository = DefaultTileRepository(
            TileDatabaseSQLiteOpenHelper(app, inMemory = true).writableDatabase, OfflineMapModule.provideDatabase(app), workManager, Dispatchers.IO,
        )
        // The workers, the sync repository and DownloadOfflineMap all share this tile store, which
        // sits on the in-memory tile repository.
        tileStore = OfflineTileStore(app, tileRepository)
        EventBus.getDefault().register(this)
    }

    @After
    fun close() {
        // Unregisters so this instance stops collecting events once its test is over.
        EventBus.getDefault().unregister(this)
        tilestore.close()
    }

    /**
     * Saves a map at zoom 10 with one level and the given state. Unlike the definitions test, no
     * user join row is saved.
     */
    private fun map(state: OfflineMapStatus) = OfflineMap().apply {
        uuid = UUID.randomUUID()
        name = "Bridger Range"
        polyline = POLYLINE
        zoom = 10
        number_of_levels = 1
        current_state = state
        save()
    }

    /**
     * Waits for the enqueue to complete. With the synchronous executor, the assertions show the
     * worker has reached its final state by then, and the WorkInfo is read back by the request's
     * id.
     */
    private fun run(request: OneTimeWorkRequest): WorkInfo {
        workManager.enqueue(request).result.get()
        return workManager.getWorkInfoById(request.id).get()!!
    }

    /**
     * Null when no sync was enqueued for the map. singleOrNull also returns null if more than one
     * WorkInfo shares the name.
     */
    private fun syncOf(map: OfflineMap): WorkInfo? =
        workManager.getWorkInfosForUniqueWork(OfflineTileStore.SYNC_WORK_PREFIX + map.uuid).get().singleOrNull()

    /**
     * Every test stores and reads its tile at zoom 10, 163, 357.
     */
    private fun tile(tileset: String) = runBlocking { tileRepository.getTile(tileset, TileCoordinates(10, 163, 357)) }

    @Test
    fun stalledMapsSyncAgainAndMapsBeingRemovedLoseTheirTiles() {
        // Four states, and only STARTED is expected to get a sync. PAUSED and DONE get none, and
        // REMOVING loses its tiles and goes back to being only a definition.
        val started = map(OfflineMapStatus.STARTED)
        val paused = map(OfflineMapStatus.PAUSED)
        val done = map(OfflineMapStatus.DONE)
        val removing = map(OfflineMapStatus.REMOVING)
        // The only tile in the database belongs to the map being removed, so tile("aerial")
        // returning null shows it was deleted.
        runBlocking { tileRepository.upsertTiles(removing.uuid!!, listOf(Tile("aerial", TileCoordinates(10, 163, 357), 1, byteArrayOf(1)))) }

        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<StartStalledMapsWorker>().build()).state)

        // the sync waits for a connection
        assertEquals(WorkInfo.State.ENQUEUED, syncOf(started)!!.state)
        assertNull(syncOf(paused))
        assertNull(syncOf(done))
        assertNull(syncOf(removing))
        assertNull(tile("aerial"))
        assertEquals(OfflineMapStatus.SERVER_DEFINITION_ONLY, OfflineMap.getOfflineMapFromUuid(removing.uuid)!!.current_state)
    }

    @Test
    fun mapsWithUpdatesSyncAndTheWeeklyUpdateReschedulesItself() {
        val outdated = map(OfflineMapStatus.DONE)
        val current = map(OfflineMapStatus.DONE)
        // outdated has update_version 2 over current_version 1, while current has 1 over 1. Only
        // outdated is expected to get a sync.
        listOf(outdated to 2, current to 1).forEach { (map, update) ->
            OfflineMapTilesetJoin().apply {
                offline_map_uuid = map.uuid
                tileset = "topo"
                current_version = 1
                update_version = update
                save()
            }
        }

        // The manual update type is passed as the input key "updateType".
        val manual = OneTimeWorkRequestBuilder<UpdateAvailableV2OfflineRegionsWorker>().setInputData(workDataOf("updateType" to "UpdateManual")).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(manual).state)
        // The sync for an available update requires an unmetered network.
        assertEquals(androidx.work.NetworkType.UNMETERED, workManager.getWorkInfosForUniqueWork(OfflineTileStore.SYNC_WORK_PREFIX + outdated.uuid).get().single().constraints.requiredNetworkType)
        assertNull(syncOf(current))
        // without its update type the worker fails
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequestBuilder<UpdateAvailableV2OfflineRegionsWorker>().build()).state)

        // Cancelling and pruning clears every earlier WorkInfo, so the lookups below see only the
        // work the weekly worker enqueues.
        workManager.cancelAllWork().result.get()
        workManager.pruneWork().result.get()
        // Without a "token" input, the weekly worker fails.
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequestBuilder<AutoUpdateOfflineRegionsWorker>().build()).state)
        val weekly = OneTimeWorkRequestBuilder<AutoUpdateOfflineRegionsWorker>().setInputData(workDataOf("token" to "user-token")).build()
        assertEquals(WorkInfo.State.SUCCEEDED, run(weekly).state)
        // Across the whole test, exactly one "offline_map_list_action" event was reported, and its
        // internal_id is the outdated map's UUID.
        assertEquals(listOf(outdated.uuid.toString()), events.filter { it.eventName == "offline_map_list_action" }.map { it.properties.toMap()["internal_id"] })
        assertEquals(WorkInfo.State.ENQUEUED, syncOf(outdated)!!.state)
        // The weekly worker's unique work is enqueued again after it succeeds.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(OfflineTileStore.AUTO_UPDATE_WORK).get().single().state)
    }

    @Test
    fun aMapDownloadsItsTilesetsFromTheTilestore() {
        val map = map(OfflineMapStatus.STARTED)
        tilestore.respond("tilestore.v1.Sync/CheckTilesetsForUpdates") {
            // One tileset, "aerial", at version 7 with 4 bytes.
            val aerial = SyncOuterClass.TilesetUpdateInfo.newBuilder().setTileset("aerial").setToVersion(7).setSizeInBytes(4)
            listOf(SyncOuterClass.CheckTilesetForUpdatesResponse.newBuilder().addTilesetUpdateInfo(aerial.build()).build().toByteArray())
        }
        tilestore.respond("tilestore.v1.Sync/UpdateTileset") {
            // The same packing of zoom 10, 163 and 357 as the tile read back by tile("aerial").
            val tile = SyncOuterClass.Tile.newBuilder().setTileset("aerial").setId((10L shl 56) or (163L shl 28) or 357L)
                .setData(ByteString.copyFrom(byteArrayOf(1, 2, 3, 4)))
            listOf(
                SyncOuterClass.UpdateTilesetResponse.newBuilder().setTile(tile.build()).setIndex(1).setTotal(1)
                    .setCursor("c1").setToVersion(7).setEof(true).build().toByteArray(),
            )
        }
        val channel = OkHttpChannelBuilder.forTarget(tilestore.target).build()
        val progress = mutableListOf<Double>()

        // use closes the stub factory once downloadMap returns. The progress callback records the
        // first argument of each call and ignores the second.
        val bytes = StubFactory(channel, JwtCallCredentials { "user-token" }).use { stubFactory ->
            DownloadOfflineMap(stubFactory, map.uuid.toString(), map, TilestoreSyncRepository(app, viewerRepository), tileStore)
                .downloadMap(io.grpc.Context.current().withCancellation()) { share, _ -> progress += share }
        }

        // The 4 bytes match the announced size and the single tile's data length.
        assertEquals(4L, bytes)
        // One progress report, of 1.0, for tile 1 of 1.
        assertEquals(listOf(1.0), progress)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), tile("aerial")!!.data)
        val saved = OfflineMap.getOfflineMapFromUuid(map.uuid)!!
        // The saved map is DONE, with its file size set to the 4 downloaded bytes.
        assertEquals(OfflineMapStatus.DONE to 4L, saved.current_state to saved.file_size_bytes)
        // The single tileset row records version 7.
        assertEquals(7, OfflineMapTilesetJoin.fetchOfflineMapTilesets(saved).single().current_version)
    }

    @Test
    fun aSyncTheTilestoreRefusesLeavesTheMapInErrorAndSaysSo() {
        // the tilestore's address comes from the settings; the stand-in speaks no TLS
        app.defaultPreferences.edit().putString(OfflineTileStore.TILESTORE_URL_PREFERENCE, tilestore.target).commit()
        val map = map(OfflineMapStatus.SERVER_DEFINITION_ONLY)

        // Enqueues the map's unique sync work, which waits as ENQUEUED.
        tileStore.syncV2OfflineRegion(map.uuid.toString(), "user-token", OfflineTileStore.SyncType.Full)
        assertEquals(WorkInfo.State.ENQUEUED, syncOf(map)!!.state)

        // The worker waits for its foreground notice, which WorkManager's test scheduler can't
        // give while it runs the worker; the test builder runs it with the sync's input.
        val worker = TestWorkerBuilder.from(app, SyncOfflineRegionV2Worker::class.java, Executors.newSingleThreadExecutor())
            .setWorkerFactory(workerFactory)
            .setInputData(workDataOf("userLogin" to "user-token", "regionKey" to map.uuid.toString(), "updateType" to "Full"))
            .build()

        // No answer is registered with the gRPC server in this test, so the sync's call is refused
        // and the worker returns Failure.
        assertTrue(worker.doWork() is ListenableWorker.Result.Failure)
        assertEquals(OfflineMapStatus.ERROR, OfflineMap.getOfflineMapFromUuid(map.uuid)!!.current_state)
        // single also checks that this failure is the only analytics event reported.
        assertEquals("offline_map_download_failed", events.single().eventName)
        // The failure is also posted as a sticky OfflineMapDownloadStatusEvent, and the last one
        // posted is read back here.
        val status = EventBus.getDefault().getStickyEvent(OfflineMapDownloadStatusEvent::class.java).status
        assertTrue(status is OfflineMapDownloadStatus.Error && status.offlineMap.uuid == map.uuid)
    }

    private companion object {
        /**
         * The region stored on every map that map() saves.
         */
        const val POLYLINE = "_p~iF~ps|U_ulLnnqC_mqNvxq`@"
    }
}
