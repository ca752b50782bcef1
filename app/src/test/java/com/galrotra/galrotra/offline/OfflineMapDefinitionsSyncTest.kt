/*
 * Tests the worker that keeps the older offline map definitions in step with the REST server at
 * rest.baseUrl. The constructor writes the app's server URL preference and the viewer's UUID so
 * every worker built later reads them. The first two tests script the server's GET and POST
 * answers, run the definitions worker once through sync(), and then check the saved maps and the
 * recorded requests. The third test enqueues the whole sync chain through a test WorkManager and
 * polls its unique work until every step has run at least once. It then reads each step's state,
 * the deleted map and its tiles.
 */
package com.galrotra.galrotra.offline

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.map.domain.Tile
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.galrotra.basemaps.v2.BasemapRepository
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDaoImpl
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.offline.storage.DefaultTileRepository
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.offline.storage.TileDatabaseSQLiteOpenHelper
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapWorkManager
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.offlinemaps.di.OfflineMapModule
import com.galrotra.stubs.grpc.GrpcStandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapUserJoin
import com.galrotra.galrotra.offline.syncing.SyncOfflineMapDefinitionsWorker
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.constants.OfflineMapStatus
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.stubs.rest.RestStandInServer
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older offline maps' definitions kept in step with the REST server's (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class OfflineMapDefinitionsSyncTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Each test instance creates its own server with an empty request log; close() releases it
     * after the test.
     */
    private val rest = RestStandInServer()

    init {
        // commit() writes synchronously, so both preferences are stored before any test builds a
        // ViewerRepository or a worker that reads them.
        app.defaultPreferences.edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        // USER is the same value the join rows and the server's JSON user_uuid carry, so the maps
        // saved by map() belong to the viewer the worker syncs for.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(ViewerRepository.KEY_UUID, USER).commit()
    }

    @After
    fun close() = rest.close()

    /**
     * The definitions worker is a coroutine worker whose doWork suspends, so runBlocking waits for
     * its Result. The worker runs exactly once, so a retry or failure result reaches the test
     * unchanged.
     */
    private fun sync(): ListenableWorker.Result = runBlocking {
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        // The factory ignores the worker name and always returns the definitions worker, with this
        // ViewerRepository and the API from XgpsApiModule on a fresh OkHttpClient.
        TestListenableWorkerBuilder<SyncOfflineMapDefinitionsWorker>(app).setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                SyncOfflineMapDefinitionsWorker(context, params, viewerRepository, XgpsApiModule.provideXgpsAPI(OkHttpClient(), context))
        }).build().doWork()
    }

    /**
     * Saves a map with a random UUID and the given state, then saves a join row for USER. The
     * third argument of the join is the on-server flag that isOnServerSuspend reads back in the
     * first test.
     */
    private fun map(state: OfflineMapStatus, onServer: Boolean) = OfflineMap().apply {
        uuid = UUID.randomUUID()
        name = "Local"
        current_state = state
        save()
        OfflineMapUserJoin(this, USER, onServer, false, false).save()
    }

    @Test
    fun newMapsGoUpServerMapsComeDownAndMapsGoneFromTheServerAreDeleted() {
        // DONE and never on the server, so the sync is expected to POST it.
        val local = map(OfflineMapStatus.DONE, onServer = false)
        // Flagged as on the server but missing from the GET answer below, so the sync is expected
        // to delete it.
        val removedOnServer = map(OfflineMapStatus.SERVER_DEFINITION_ONLY, onServer = true)
        val fromServer = UUID.randomUUID()
        // The list holds only fromServer, with its bounds, zoom_level 12 and number_of_levels 4
        // but no detail field.
        rest.answer("GET", "/v1/offline_maps", body = """[{"uuid": "$fromServer", "user_uuid": "$USER", "name": "Bridger Range", "notes": "",
            "llx": -12400000.0, "lly": 5700000.0, "urx": -12390000.0, "ury": 5710000.0, "zoom_level": 12, "number_of_levels": 4}]""")
        // The POST is answered 201 with an empty body.
        rest.answer("POST", "/v1/offline_maps", status = 201)

        assertTrue(sync() is ListenableWorker.Result.Success)

        // single throws unless exactly one POST was made, so this also checks that only the local
        // map went up. Its JSON body must carry the local map's uuid.
        val posted = rest.requests.single { it.method == "POST" }.text
        assertTrue(posted, posted.contains("\"uuid\":\"${local.uuid}\""))
        // After the upload, the local map's join row is flagged as on the server.
        assertTrue(runBlocking { OfflineMapUserJoin.isOnServerSuspend(local, USER) })
        val downloaded = OfflineMap.getOfflineMapFromUuid(fromServer)!!
        assertEquals("Bridger Range", downloaded.name)
        // The downloaded map is only a definition, and its map_detail is "highest" even though the
        // JSON gave no detail.
        assertEquals(OfflineMapStatus.SERVER_DEFINITION_ONLY to "highest", downloaded.current_state to downloaded.map_detail)
        assertNull(OfflineMap.getOfflineMapFromUuid(removedOnServer.uuid))
    }

    @Test
    fun aServerThatCantListTheMapsFailsTheSyncBeforeAnythingGoesUp() {
        map(OfflineMapStatus.DONE, onServer = false)
        // A 500 on the list call must fail the worker, and the next assertion shows that no POST
        // was sent, so listing comes before any upload.
        rest.answer("GET", "/v1/offline_maps", status = 500)

        assertTrue(sync() is ListenableWorker.Result.Failure)
        assertTrue(rest.requests.none { it.method == "POST" })
    }

    @Test
    fun theSyncRunsInOrderThroughWorkManagerAndRemovesTheDeletedMapsTiles() {
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        // The executor is synchronous and the factory builds only the definitions worker. For
        // every other name it returns null, and WorkManager then falls back to its default
        // factory, which constructs that worker by reflection.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                    if (name == SyncOfflineMapDefinitionsWorker::class.java.name) {
                        SyncOfflineMapDefinitionsWorker(context, params, viewerRepository, XgpsApiModule.provideXgpsAPI(OkHttpClient(), context))
                    } else {
                        null
                    }
            }).build(),
        )
        // the tilestore's steps find no answer there (the stand-in is given none) and wait to try again
        val tilestore = GrpcStandInServer()
        app.defaultPreferences.edit().putString(OfflineTileStore.TILESTORE_URL_PREFERENCE, tilestore.target).commit()
        // This map is DONE and on the server, but the GET answer below is an empty list, so the
        // sync must delete it and its tiles.
        val removedOnServer = map(OfflineMapStatus.DONE, onServer = true)
        map(OfflineMapStatus.DONE, onServer = false)
        val tile = Tile("aerial", TileCoordinates(10, 163, 357), 1, byteArrayOf(1))
        // One tile for the map that will be deleted. The assertion at the end reads the same
        // coordinates and expects nothing.
        OfflineTileStore.get(app).saveTiles(removedOnServer.uuid!!, listOf(tile))
        rest.answer("GET", "/v1/offline_maps", body = "[]")
        val preferences = PreferencesDatasource_Factory.newInstance(app)
        // An analytics sink that drops every event.
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) = Unit
        }
        // The basemap repository's scope, cancelled at the end of the test.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val basemaps = BasemapRepository(
            preferences, BasemapImageryPreferencesDaoImpl(preferences, Dispatchers.Unconfined),
            RichContentRepository(ApolloClient.Builder().serverUrl(rest.baseUrl).build()), send, scope,
        )
        val workManager = WorkManager.getInstance(app)
        val split = SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewerRepository), viewerRepository)

        runBlocking {
            // Enqueues the chain as the unique work "offlineMap:sync:v1", which steps() reads
            // below.
            SyncOfflineMapWorkManager(app, workManager, viewerRepository, basemaps, split, APIDatasource(app, OkHttpClient())).enqueueSyncOfflineMapsFromServer()
        }

        // the definitions step is a coroutine worker, which runs on its own dispatcher
        fun steps() = workManager.getWorkInfosForUniqueWork("offlineMap:sync:v1").get().associate { it.tags.first { tag -> "." in tag }.substringAfterLast('.') to it }
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 20 ms while any step has runAttemptCount 0, meaning it has not started once
        // yet. check throws with the current steps after 20 s.
        while (steps().values.any { it.runAttemptCount == 0 }) {
            check(System.currentTimeMillis() < deadline) { "The sync did not run: ${steps()}" }
            Thread.sleep(20)
        }
        val steps = steps()
        assertEquals(WorkInfo.State.SUCCEEDED, steps.getValue("SyncOfflineMapDefinitionsWorker").state)
        assertEquals(WorkInfo.State.SUCCEEDED, steps.getValue("DeleteOfflineRegionWorker").state)
        // no map is only a definition to size; the downloaded one's updates wait for the tilestore
        assertEquals(WorkInfo.State.SUCCEEDED, steps.getValue("FetchEstimatedSizeForOfflineRegionWorker").state)
        // ENQUEUED after the loop means this step has run at least once without succeeding and is
        // waiting to run again.
        assertEquals(WorkInfo.State.ENQUEUED, steps.getValue("CheckUpdatesAvailableOfflineRegionWorker").state)
        assertNull(OfflineMap.getOfflineMapFromUuid(removedOnServer.uuid))
        // Opens the on-disk tile database from TileDatabaseSQLiteOpenHelper(app), where
        // OfflineTileStore saved the tile above.
        val tiles = DefaultTileRepository(TileDatabaseSQLiteOpenHelper(app).writableDatabase, OfflineMapModule.provideDatabase(app), workManager, Dispatchers.IO)
        assertNull(runBlocking { tiles.getTile("aerial", tile.coordinates) })
        scope.cancel()
        tilestore.close()
    }

    private companion object {
        /**
         * Used as the viewer's UUID, in every join row and as user_uuid in the server's JSON.
         */
        const val USER = "viewer-1"
    }
}
