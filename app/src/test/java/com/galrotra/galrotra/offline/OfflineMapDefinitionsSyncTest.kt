package com.galrotra.galrotra.offline

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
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
    private val rest = RestStandInServer()

    init {
        // deleting a map removes its tiles through the tile store, on WorkManager
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        app.defaultPreferences.edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(ViewerRepository.KEY_UUID, USER).commit()
    }

    @After
    fun close() = rest.close()

    private fun sync(): ListenableWorker.Result = runBlocking {
        val viewerRepository = ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        TestListenableWorkerBuilder<SyncOfflineMapDefinitionsWorker>(app).setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                SyncOfflineMapDefinitionsWorker(context, params, viewerRepository, XgpsApiModule.provideXgpsAPI(OkHttpClient(), context))
        }).build().doWork()
    }

    private fun map(state: OfflineMapStatus, onServer: Boolean) = OfflineMap().apply {
        uuid = UUID.randomUUID()
        name = "Local"
        current_state = state
        save()
        OfflineMapUserJoin(this, USER, onServer, false, false).save()
    }

    @Test
    fun newMapsGoUpServerMapsComeDownAndMapsGoneFromTheServerAreDeleted() {
        val local = map(OfflineMapStatus.DONE, onServer = false)
        val removedOnServer = map(OfflineMapStatus.SERVER_DEFINITION_ONLY, onServer = true)
        val fromServer = UUID.randomUUID()
        rest.answer("GET", "/v1/offline_maps", body = """[{"uuid": "$fromServer", "user_uuid": "$USER", "name": "Bridger Range", "notes": "",
            "llx": -12400000.0, "lly": 5700000.0, "urx": -12390000.0, "ury": 5710000.0, "zoom_level": 12, "number_of_levels": 4}]""")
        rest.answer("POST", "/v1/offline_maps", status = 201)

        assertTrue(sync() is ListenableWorker.Result.Success)

        val posted = rest.requests.single { it.method == "POST" }.text
        assertTrue(posted, posted.contains("\"uuid\":\"${local.uuid}\""))
        assertTrue(runBlocking { OfflineMapUserJoin.isOnServerSuspend(local, USER) })
        val downloaded = OfflineMap.getOfflineMapFromUuid(fromServer)!!
        assertEquals("Bridger Range", downloaded.name)
        assertEquals(OfflineMapStatus.SERVER_DEFINITION_ONLY to "highest", downloaded.current_state to downloaded.map_detail)
        assertNull(OfflineMap.getOfflineMapFromUuid(removedOnServer.uuid))
    }

    @Test
    fun aServerThatCantListTheMapsFailsTheSyncBeforeAnythingGoesUp() {
        map(OfflineMapStatus.DONE, onServer = false)
        rest.answer("GET", "/v1/offline_maps", status = 500)

        assertTrue(sync() is ListenableWorker.Result.Failure)
        assertTrue(rest.requests.none { it.method == "POST" })
    }

    private companion object {
        const val USER = "viewer-1"
    }
}
