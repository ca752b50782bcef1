package com.galrotra.galrotra.layers.lms

import android.content.Context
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
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.layers.lms.sync.LmsSynchronizerWorker
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.untilOnMainLooper
import galrotra.layermanagementservice.SubscriptionLevel
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.network.LMSApi
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup
import galrotra.layermanagementservice.data.sync.LMSSynchronizer
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import galrotra.layermanagementservice.data.usecases.SaveUserLayersUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class LmsClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    /**
     * Invoked to get the database. The same provider is handed to the repository, the synchronizer
     * and the assertions, and its database is closed after the test.
     */
    private val lmsDatabase = LMSDatabaseProvider(app)

    @After
    fun close() {
        rest.close()
        lmsDatabase().close()
    }

    @Test
    fun startingTheClientSyncsTheUsersLayersThroughWorkManagerAndARefusedSyncFails() {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        // Stores the viewer's level as ELITE, which decides whose product's default layers are
        // turned on.
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_LEVEL, "ELITE").commit()
        // The runtime lists two layers, one per product.
        rest.answer("GET", "/v1/lms/runtime", body = RUNTIME)

        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val employeeSettings = EmployeeSettings(preferences, viewer)
        val lmsRepository = LMSRepositoryImpl(lmsDatabase)
        // Declared before WorkManager so the factory can refer to it; the factory reads it only
        // when a worker is created, which is after the assignment below.
        lateinit var client: LmsClient
        // SynchronousExecutor runs enqueued work on the calling thread, and this factory answers
        // every worker class name with an LmsSynchronizerWorker.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    LmsSynchronizerWorker(
                        appContext, workerParameters, client,
                        LMSSynchronizer(LMSApi.create(APIDatasource(app, OkHttpClient()).getServerUrl(), OkHttpClient()), SaveUserLayersUseCase(lmsDatabase)),
                        viewer, Dispatchers.IO,
                    )
            }).build(),
        )
        val workManager = WorkManager.getInstance(app)
        // Offline maps are read only when phase 2 is on, which it is not here
        val offlineMaps = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfflineMapRepository::class.java)) { _, _, _ -> error("not read") } as OfflineMapRepository
        // Built after the worker factory, so the lateinit is set before initialize() enqueues any
        // work.
        client = LmsClient(
            viewer, lmsRepository, StateRepository(app), SplitSDKProvider(app, employeeSettings, viewer), preferences,
            LmsSyncWorkManager(workManager), LmsSplitProviderImpl(employeeSettings, preferences, offlineMaps), FilterMapper(PublicLandsFilterMapper()),
        )
        // Reads the state of the single entry for the unique work named "LmsSynchronizerWorker",
        // or null before anything is enqueued.
        fun syncState(): WorkInfo.State? = workManager.getWorkInfosForUniqueWork("LmsSynchronizerWorker").get().singleOrNull()?.state

        val scope = CoroutineScope(Dispatchers.IO)
        // initialize() runs on IO while the main looper is polled until the sync has finished and
        // a subscription is published; the scope is then cancelled.
        scope.launch { client.initialize() }
        untilOnMainLooper { syncState()?.isFinished == true && lmsRepository.userSubscription.value != null }
        scope.cancel()

        assertEquals(WorkInfo.State.SUCCEEDED, syncState())
        // The subscription level follows the ELITE level stored above.
        assertEquals(SubscriptionLevel.ELITE, lmsRepository.userSubscription.value?.subscriptionLevel)
        // The layer shown by default in the user's product is on; the other product's is not
        assertEquals(listOf(OnLayerLookup("elk")), runBlocking { lmsDatabase().userLayerDao().getAllOnLayers().first() })

        // A 500 answer on the same path makes the next sync fail.
        rest.answer("GET", "/v1/lms/runtime", status = 500, body = "{}")
        // Enqueued directly, without delay, under the same unique name that syncState reads.
        LmsSyncWorkManager(workManager).enqueueLmsSynchronizer(delay = false)
        untilOnMainLooper { syncState()?.isFinished == true }
        assertEquals(WorkInfo.State.FAILED, syncState())
    }

    private companion object {
        /**
         * A runtime layer that is shown by default and sold in one product, tagged with the "land"
         * tag that RUNTIME defines.
         */
        fun layer(id: String, product: String) = """{"layerId":"$id","name":"$id","description":"","thumbnailUrl":"","previewUrl":"",
            "availableOffline":true,"showByDefault":true,"products":["$product"],"tagIds":["land"],"filters":null,
            "mutuallyExclusiveIds":[],"styleLayerIds":[],"disables":[]}"""
        /**
         * Two layers: "elk" in the elite product and "snow" in premium.
         */
        val RUNTIME = """{"tags":[{"tagId":"land","type":"category","metadata":{"name":"Land"}}],
            "layers":[${layer("elk", "elite")},${layer("snow", "premium")}]}"""
    }
}
