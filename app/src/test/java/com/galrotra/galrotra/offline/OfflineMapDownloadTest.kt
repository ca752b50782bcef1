/*
 * Tests DefaultOfflineMapRepository against a REST server for the maps API and detail levels, and
 * a gRPC tilestore reached over one OkHttp channel. It also uses an in-memory tile database and a
 * test WorkManager whose factory makes an OfflineMapsV2Worker for every request. The constructor
 * registers the detail level and the tileset-update answers that every test shares, along with
 * ample free space. Tests then add their own answers, start work through the repository, wait on
 * the unique work "offlineMap:process:v2", and check the stored map, tiles, tileset versions and
 * recorded requests.
 */
package com.galrotra.galrotra.offline

import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.core.map.domain.Tile
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.storage.fs.FileUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserInfo
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.UserInfoAsyncUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.OfflineMapsModule
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.offline.storage.DefaultTileRepository
import com.galrotra.galrotra.offline.storage.JwtCallCredentials

import com.galrotra.galrotra.offline.storage.TileDatabaseSQLiteOpenHelper
import com.galrotra.galrotra.offline.storage.v2.StubFactory
import com.galrotra.galrotra.offline.storage.v2.worker.OfflineMapsV2Worker
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapV2WorkManager
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.di.OfflineMapModule
import com.galrotra.offlinemaps.storage.OfflineMapSyncType
import com.galrotra.stubs.grpc.GrpcStandInServer
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.tilestore.v1.SyncOuterClass
import com.google.protobuf.ByteString
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

/**
 * Downloading an offline map: the repository checks the space, marks the map started and hands it
 * to WorkManager, whose offline maps worker streams the tiles from the tilestore stand-in; the
 * maps' definitions sync with the REST stand-in through the app's offline maps API.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer().apply {
        // The answer for HIGH detail, the level createMap uses, is in place before any test runs.
        // mapDefinitionsSyncWithTheServer adds the other levels.
        answer("GET", "/map_detail/high", body = DETAIL_LEVEL)
    }
    private val tilestore = GrpcStandInServer().apply {
        // Every CheckTilesetsForUpdates call gets one response naming the tileset "base" at
        // version 7 with 4096 bytes.
        respond("tilestore.v1.Sync/CheckTilesetsForUpdates") {
            val base = SyncOuterClass.TilesetUpdateInfo.newBuilder().setTileset("base").setToVersion(7).setSizeInBytes(4096)
            listOf(SyncOuterClass.CheckTilesetForUpdatesResponse.newBuilder().addTilesetUpdateInfo(base.build()).build().toByteArray())
        }
    }
    /**
     * One channel shared by the repository and every worker. It is shut down in close().
     */
    private val channel = OkHttpChannelBuilder.forTarget(tilestore.target).build()
    /**
     * Every call carries the same token.
     */
    private val credentials = JwtCallCredentials { "user-token" }
    private val database = OfflineMapModule.provideDatabase(app)
    /**
     * In memory, so the stored tiles are gone once close() closes it.
     */
    private val tileDatabase = TileDatabaseSQLiteOpenHelper(app, inMemory = true).writableDatabase
    /**
     * These three are assigned in init. The worker factory reads repository and tileRepository
     * only when WorkManager creates a worker, which happens after init has set them.
     */
    private val workManager: WorkManager
    private val tileRepository: DefaultTileRepository
    private val repository: DefaultOfflineMapRepository

    init {
        // Gives filesDir 1,000,000 total, free and available blocks. The repository's space check
        // reads these, and aMapTooLargeForTheFreeSpaceIsNotStarted goes past them.
        ShadowStatFs.registerStats(app.filesDir, 1_000_000, 1_000_000, 1_000_000)
        // WorkManager's own tasks run on the calling thread. The factory ignores the name, so
        // every request becomes an OfflineMapsV2Worker.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder()
                .setExecutor(SynchronousExecutor())
                .setWorkerFactory(object : WorkerFactory() {
                    override fun createWorker(context: android.content.Context, name: String, params: WorkerParameters): ListenableWorker =
                        OfflineMapsV2Worker(context, params, repository, tileRepository, StubFactory(channel, credentials))
                })
                .build(),
        )
        workManager = WorkManager.getInstance(app)
        tileRepository = DefaultTileRepository(tileDatabase, database, workManager, Dispatchers.IO)
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        // The offline maps API talks to the REST server's base URL, so "/", "/{uuid}" and
        // "/map_detail/…" are paths on that server.
        val offlineMapsApi = OfflineMapsModule.provideOfflineMapsApi(ONXMapHttpService(OkHttpClient()), rest.baseUrl)
        repository = DefaultOfflineMapRepository(
            viewerRepository = viewerRepository,
            offlineMapsApi = offlineMapsApi,
            tileRepository = tileRepository,
            tilestoreChannel = channel,
            tilestoreCredentials = credentials,
            syncOfflineMapV2WorkManager = SyncOfflineMapV2WorkManager(workManager, tileRepository),
            ioDispatcher = Dispatchers.IO,
            appCoroutineScope = CoroutineScope(Dispatchers.IO),
            fileUtils = FileUtils(app),
            offlineMapDatabase = database,
            userInfoAsyncUseCase = UserInfoAsyncUseCase(object : UserRepository {
                // There is no signed-in user: the flow emits only null and getCurrentUser returns
                // null.
                override val currentUserFlow = flowOf<UserInfo?>(null)
                override fun getCurrentUser(): UserInfo? = null
            }),
            splitSDKProvider = SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewerRepository), viewerRepository),
        )
    }

    @After
    fun close() {
        // Releases the channel, both servers and both databases after each test.
        channel.shutdownNow()
        tilestore.close()
        rest.close()
        database.close()
        tileDatabase.close()
    }

    /**
     * A new map with a random UUID for "user-1", HIGH detail, POLYLINE as its region and the
     * current time. It is created on the IO dispatcher.
     */
    private fun createMap(): OfflineMap = runBlocking(Dispatchers.IO) {
        repository.createOfflineMap(UUID.randomUUID(), "user-1", "Bridger Range", "", POLYLINE, OfflineMapDetail.HIGH, Clock.System.now())
    }

    /** Runs the download and waits until its work has finished; the map as it then stands. */
    private fun download(map: OfflineMap): OfflineMap = runBlocking(Dispatchers.IO) {
        // A full download. The repository enqueues the unique work that the loop below waits on.
        repository.startDownload(map, OfflineMapSyncType.Full)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms until every WorkInfo of the unique work is finished (succeeded, failed
        // or cancelled), and fails after 20 s. An empty list ends the loop at once.
        while (workManager.getWorkInfosForUniqueWork("offlineMap:process:v2").get().any { !it.state.isFinished }) {
            check(System.currentTimeMillis() < deadline) { "The download did not finish" }
            Thread.sleep(20)
        }
        // Reloads the map, because the worker changed its stored row, not this copy.
        repository.findOfflineMapByUuid(map.uuid)!!
    }

    @Test
    fun downloadsTheMapsTilesThroughTheWorker() {
        val tileData = byteArrayOf(1, 2, 3, 4)
        tilestore.respond("tilestore.v1.Sync/UpdateTileset") {
            // The id packs the coordinates 10, 163 and 357 with shifts of 56 and 28 bits, so the
            // tile is later found under TileCoordinates(10, 163, 357).
            val tile = SyncOuterClass.Tile.newBuilder().setTileset("base").setId((10L shl 56) or (163L shl 28) or 357L)
                .setData(ByteString.copyFrom(tileData))
            // One message: tile 1 of 1, at version 7, marked as the end of the stream.
            listOf(
                SyncOuterClass.UpdateTilesetResponse.newBuilder().setTile(tile.build()).setIndex(1).setTotal(1)
                    .setCursor("c1").setToVersion(7).setEof(true).build().toByteArray(),
            )
        }

        val done = download(createMap())

        assertEquals(OfflineMap.Status.DONE, done.currentState)
        // received holds the raw request bytes per method. single checks that UpdateTileset was
        // called once, and the request is parsed to read its tileset and region.
        val request = SyncOuterClass.UpdateTilesetRequest.parseFrom(tilestore.received.getValue("tilestore.v1.Sync/UpdateTileset").single())
        assertEquals("base" to POLYLINE, request.tileset to request.region)
        val tile = runBlocking(Dispatchers.IO) { tileRepository.getTile("base", TileCoordinates(10, 163, 357)) }
        assertArrayEquals(tileData, tile!!.data)
        // The map's "base" tileset row now records version 7, the toVersion of the streamed
        // response.
        assertEquals(7, runBlocking(Dispatchers.IO) { repository.fetchOfflineMapTileset(done, "base") }!!.currentVersion)
    }

    @Test
    fun aFailedDownloadLeavesTheMapInError() {
        // The tilestore stand-in refuses the call (UNIMPLEMENTED), which is not retried.
        assertEquals(OfflineMap.Status.ERROR, download(createMap()).currentState)
    }

    @Test
    fun aMapTooLargeForTheFreeSpaceIsNotStarted() {
        // The copy is never saved, and its size of Long.MAX_VALUE / 2 bytes is far beyond the
        // registered free blocks.
        val map = createMap().copy(fileSizeBytes = Bytes(Long.MAX_VALUE / 2))
        // startDownload throws before any work is enqueued. The stored map keeps the
        // SERVER_DEFINITION_ONLY state, and the unique work list stays empty.
        assertThrows(OfflineMapRepository.MapSpaceException::class.java) { runBlocking(Dispatchers.IO) { repository.startDownload(map, OfflineMapSyncType.Full) } }
        assertEquals(OfflineMap.Status.SERVER_DEFINITION_ONLY, runBlocking(Dispatchers.IO) { repository.findOfflineMapByUuid(map.uuid) }!!.currentState)
        assertTrue(workManager.getWorkInfosForUniqueWork("offlineMap:process:v2").get().isEmpty())
    }

    @Test
    fun mapDefinitionsSyncWithTheServer() {
        // Every detail level gets the same answer, because the server's new map uses MEDIUM.
        OfflineMapDetail.entries.forEach { rest.answer("GET", "/map_detail/${it.name.lowercase()}", body = DETAIL_LEVEL) }
        val local = createMap()
        val remote = UUID.randomUUID()
        // Builds one server definition whose created_at and updated_at are the same value.
        fun definition(uuid: UUID, name: String, detail: String, updatedAt: String) = """{"uuid": "$uuid", "name": "$name",
            "notes": "", "polyline": "$POLYLINE", "map_detail": "$detail", "region_version": 1, "created_at": "$updatedAt", "updated_at": "$updatedAt"}"""
        // The list holds a map the device lacks and the local map with an updated_at older than
        // its creation on the device. The newer device copy is expected to be sent up.
        rest.answer("GET", "/", body = "[${definition(remote, "Spanish Peaks", "MEDIUM", "2024-05-01T10:00:00Z")}, " +
            "${definition(local.uuid, "Bridger Range", "HIGH", "2000-01-01T00:00:00Z")}]")
        // The PATCH for the local map is answered with the server's default response.
        rest.answer("PATCH", "/${local.uuid}")

        runBlocking { repository.sync("user-1") }

        // The server's new map comes down; the map changed on the device since goes up.
        val down = runBlocking(Dispatchers.IO) { repository.findOfflineMapByUuid(remote) }!!
        // The new map is stored with the server's name and detail, and its createdAt prints back
        // as the same string the server sent.
        assertEquals(listOf("Spanish Peaks", OfflineMapDetail.MEDIUM, "2024-05-01T10:00:00Z"), listOf(down.name, down.mapDetail, down.createdAt.toString()))
        val patched = rest.requests.single { it.method == "PATCH" }
        assertEquals("/${local.uuid}", patched.path)
        // The PATCH body carries the local map's name and its HIGH detail.
        assertTrue(patched.text, patched.text.contains("\"map_detail\":\"HIGH\"") && patched.text.contains("\"name\":\"Bridger Range\""))
    }

    @Test
    fun aStoredTileIsReadInALocaleWithOtherDigits() {
        val locale = Locale.getDefault()
        // ar-EG formats numbers with different digits. The tile must still be found by its
        // coordinates under this default locale.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            val tile = runBlocking(Dispatchers.IO) {
                tileRepository.upsertTiles(UUID.randomUUID(), listOf(Tile("base", TileCoordinates(10, 163, 357), 7, byteArrayOf(1, 2, 3))))
                tileRepository.getTile("base", TileCoordinates(10, 163, 357))
            }
            assertArrayEquals(byteArrayOf(1, 2, 3), tile!!.data)
        } finally {
            // Restores the default locale even when an assertion fails, so later tests run under
            // the original locale.
            Locale.setDefault(locale)
        }
    }

    private companion object {
        /**
         * One tileset, "base", at zoom 10 only, the zoom of the tile the tilestore streams.
         */
        const val DETAIL_LEVEL = """{"max_area": 500.0, "tilesets": [{"id": "base", "z_min": 10, "z_max": 10}]}"""
        /**
         * Passed unchanged as each map's region. The tilestore receives it as the UpdateTileset
         * region, and the server JSON carries it as the polyline.
         */
        const val POLYLINE = "_p~iF~ps|U_ulLnnqC_mqNvxq`@"
    }
}
