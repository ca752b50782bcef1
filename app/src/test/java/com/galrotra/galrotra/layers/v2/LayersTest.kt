package com.galrotra.galrotra.layers.v2

import android.content.Context
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import android.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.MyLayersCollectionLayerPairDaoImpl
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.v2.data.CollectionDownloadingLayersRepositoryImpl
import com.galrotra.galrotra.layers.v2.data.LayersRepositoryImpl
import com.galrotra.galrotra.layers.v2.domain.AutoEnablePrivateLandLayerByUserHasAccessUseCase
import com.galrotra.galrotra.layers.v2.domain.FetchILayersByCollectionCodeUseCase
import com.galrotra.galrotra.layers.v2.domain.ResetCollectionsFromRemoteUseCase
import com.galrotra.galrotra.layers.v2.domain.SyncLayersByCollectionFromRemoteUseCase
import com.galrotra.galrotra.layers.v2.sync.HuntCollectionDownloadWorkerV2
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.RouteAPIV1
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sync.Synchronizer_Factory
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The layer library and My Layers on the main database, against the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class LayersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Answers the requests sent by the API clients built below; closed after each test.
     */
    private val rest = RestStandInServer()
    /**
     * Runs the connectivity collectors; cancelled after each test so that they stop.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The server URL must be stored before provideXgpsAPIV2 runs, because the client is built from
     * it; the run block keeps that order inside field initialization.
     */
    private val xgpsV2 = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app)
    }

    /**
     * One repository serves in every layer data role the use cases ask for, on real DAOs over the
     * same database.
     */
    private fun layers(connectivity: ConnectivityRepository) = LayersRepositoryImpl(
        connectivity, CollectionModelDaoImpl(), LayerModelDaoImpl(), LayerGroupModelDaoImpl(), MyLayersCollectionLayerPairDaoImpl(),
        xgpsV2, Dispatchers.IO,
    )

    /**
     * Collects the online connectivity source and waits on the main looper until a status is
     * known, so callers see the network as up.
     */
    private fun online() = ConnectivityRepository().apply {
        collectFrom(onlineConnectivityUtils(app, scope), scope)
        untilOnMainLooper { currentNetworkStatus.value != null }
    }

    /**
     * Saves a bare STATE collection; its layers arrive only from a later sync.
     */
    private fun state(code: String) = CollectionModel().apply { uniqueCode = code; type = CollectionType.STATE }.save()

    @After
    fun close() {
        scope.cancel()
        rest.close()
    }

    @Test
    fun `a state's private land layer is turned on when the user has access to it`() {
        // Every GET of /v2/collections returns both Wyoming and Montana, whatever codes are asked
        // for.
        rest.answer("GET", "/v2/collections", body = COLLECTIONS)
        val layers = layers(online())
        // Passes the repository in all three repository roles, plus the fetch and sync use cases
        // built over it.
        val autoEnable = AutoEnablePrivateLandLayerByUserHasAccessUseCase(
            layers, layers, layers, FetchILayersByCollectionCodeUseCase(layers), SyncLayersByCollectionFromRemoteUseCase(layers),
        )

        // No stored state collection: nothing to turn on.
        assertFalse(runBlocking { autoEnable("WY") })

        state("wy")
        // Once Wyoming is stored, the call syncs it and turns its private land layer on.
        assertTrue(runBlocking { autoEnable("WY") })
        // Only one request was sent, so the earlier call without a stored collection reached no
        // network; the code is sent in lowercase.
        assertEquals("unique_codes=wy", rest.requests.single().query)
        val pairs = runBlocking { layers.fetchMyLayersCollectionLayerPairsByCollectionCode("wy") }.associateBy { it.layerLayerId }
        // Layer 7 is the private land layer ("wy_private$", with access) and is on even though the
        // server does not show it by default; layer 8 is on by default.
        assertEquals(true, pairs.getValue(7).isOn)
        assertEquals(true, pairs.getValue(8).isOn)

        // Montana's private land layer comes without access: it stays off.
        state("mt")
        // Layer 9 comes without access, so the call reports false.
        assertFalse(runBlocking { autoEnable("MT") })
        assertEquals(false, runBlocking { layers.fetchMyLayersCollectionLayerPairByLayerId(9) }!!.isOn)
    }

    @Test
    fun `resetting collections drops their layers from My Layers and downloads them again`() {
        rest.answer("GET", "/v2/collections", body = COLLECTIONS)
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val retrofit = Retrofit.Builder().baseUrl(rest.baseUrl).build()
        val synchronizer = Synchronizer_Factory.newInstance(
            XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), xgpsV2, preferences, viewer, EmployeeSettings(preferences, viewer),
            retrofit.create(RouteAPIV1::class.java), app,
        )
        // The app's worker factory builds the v2 API workers with the API, as this one does.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(object : WorkerFactory() {
                // Every worker name gets a HuntCollectionDownloadWorkerV2 on the v2 API.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    HuntCollectionDownloadWorkerV2(appContext, workerParameters, xgpsV2)
            }).build(),
        )
        val connectivity = online()
        val layers = layers(connectivity)
        state("wy")
        // Seeds Wyoming in order: layers from the API, then their My Layers entries, then the
        // stored collection that is to be reset.
        runBlocking { layers.syncLayersByCollectionFromApi(arrayOf("wy")) }
        runBlocking { layers.saveMyLayersCollectionLayerPairs("wy", layers.fetchILayersByCollectionCode("wy")) }
        val wyoming = runBlocking { layers.fetchCollectionByCode("wy") }!!
        // A fresh use case per connectivity, so the offline and online runs share the same
        // repository.
        fun reset(connectivity: ConnectivityRepository) = ResetCollectionsFromRemoteUseCase(
            CollectionDownloadingLayersRepositoryImpl(Dispatchers.IO), layers, connectivity, layers, synchronizer, Dispatchers.IO,
        )

        // With the network status unknown (offline) nothing is reset.
        var finished: Throwable? = IllegalStateException("not finished")
        // A new ConnectivityRepository has collected no status, yet the reset still reports
        // success.
        assertTrue(runBlocking { reset(ConnectivityRepository())(listOf(wyoming)) { finished = it } }.isSuccess)
        // finished starts as a non-null exception, so null here shows that the callback ran and
        // passed null.
        assertNull(finished)
        // Both entries are still there.
        assertEquals(2, runBlocking { layers.fetchMyLayersCollectionLayerPairsByCollectionCode("wy") }.size)

        runBlocking { reset(connectivity)(listOf(wyoming), null) }.getOrThrow()
        // Online, the reset removes Wyoming's entries and enqueues the download as unique work.
        assertTrue(runBlocking { layers.fetchMyLayersCollectionLayerPairsByCollectionCode("wy") }.isEmpty())
        val workManager = WorkManager.getInstance(app)
        val work = workManager.getWorkInfosForUniqueWork(HuntCollectionDownloadWorkerV2.WORK_NAME).get().single()
        // The test driver marks the work's constraints met, which the work needs before it runs on
        // the synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        untilOnMainLooper { workManager.getWorkInfoById(work.id).get()!!.state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
        // The layers come back into My Layers as the server shows them by default.
        val pairs = runBlocking { layers.fetchMyLayersCollectionLayerPairsByCollectionCode("wy") }.associate { it.layerLayerId to it.isOn }
        // Layer 7 comes back off, following show_by_default, so this path does not redo the
        // private-land switch.
        assertEquals(mapOf(7 to false, 8 to true), pairs)
    }

    @Test
    fun `hiding the active layers turns them off until they are shown again`() {
        rest.answer("GET", "/v2/collections", body = COLLECTIONS)
        val layers = layers(online())
        state("wy")
        runBlocking { layers.syncLayersByCollectionFromApi(arrayOf("wy")) }
        runBlocking { layers.saveMyLayersCollectionLayerPairs("wy", layers.fetchILayersByCollectionCode("wy")) }
        val sent = mutableListOf<AnalyticsEvent>()
        // Records each analytics event instead of sending it.
        val hide = HideActiveLayersUseCase(layers, PreferencesDatasource(app), object : SendAnalyticsEventUseCase { override fun invoke(event: AnalyticsEvent) { sent += event } })
        fun onLayers() = runBlocking { layers.fetchAllOnMyLayersCollectionLayerPair() }.map { it.layerLayerId }

        // After seeding, only layer 8, which is shown by default, is on.
        assertEquals(listOf(8), onLayers())
        runBlocking { hide.hideActiveLayers("map") }
        assertEquals(emptyList<Int>(), onLayers())
        // Hiding also empties the drawable pairs, so nothing is left to draw.
        assertEquals(emptyList<Any?>(), layers.drawablePairs.value)
        assertTrue(sent.single() is AnalyticsEvent.ActiveLayersHidden)

        runBlocking { hide.showActiveLayersIfHidden() }
        // The layers that were on before hiding come back on.
        assertEquals(listOf(8), onLayers())
        // Shown once: a second call finds nothing hidden.
        runBlocking { layers.updateMyLayerPairsIsOn(listOf(layers.fetchMyLayersCollectionLayerPairByLayerId(8)!!.id), false) }
        // Layer 8, switched off by hand above, stays off.
        runBlocking { hide.showActiveLayersIfHidden() }
        assertEquals(emptyList<Int>(), onLayers())
    }

    private companion object {
        /**
         * One layer as the v2 API sends it; the stylesheet id doubles as its name.
         */
        fun layer(id: Int, stylesheet: String, access: Boolean, shown: Boolean) =
            """{"id":$id,"name":"$stylesheet","stylesheet_layer_id":"$stylesheet","has_access":$access,"show_by_default":$shown,"default_transparency":0.8}"""
        /**
         * Wyoming has 7, private land with access but not shown by default, and 8, shown by
         * default; Montana has 9, private land without access.
         */
        val COLLECTIONS = """[{"unique_code":"wy","name":"Wyoming","type":"state","layers":[${layer(7, "wy_private$", true, false)},${layer(8, "wy_gmu", true, true)}]},
            {"unique_code":"mt","name":"Montana","type":"state","layers":[${layer(9, "mt_private$", false, false)}]}]"""
    }
}
