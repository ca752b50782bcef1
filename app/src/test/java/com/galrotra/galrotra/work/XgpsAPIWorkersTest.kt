package com.galrotra.galrotra.work

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.RestStandInApplication.Companion.rest
import com.galrotra.testing.untilOnMainLooper
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A worker of the app's shape: it reads the user's waypoints through the API it is given. */
class WaypointCountWorker(context: Context, params: WorkerParameters, xgpsAPI: XgpsAPI) :
    XgpsAPIWorker(context, params, xgpsAPI) {
    override fun doWork(): Result =
        runCatching { xgpsAPI.getWaypoints().blockingFirst().size }
            .fold({ Result.success(workDataOf("count" to it)) }, { Result.failure() })
}

/** A listenable worker of the app's shape: it reads the user's lines off the main thread. */
class LineCountWorker(context: Context, params: WorkerParameters, xgpsAPI: XgpsAPI) :
    ListenableXgpsAPIWorker(context, params, xgpsAPI) {
    override fun startWork() = CallbackToFutureAdapter.getFuture<ListenableWorker.Result> { completer ->
        thread { completer.set(Result.success(workDataOf("count" to xgpsAPI.getLines().blockingFirst().size))) }
    }
}

/** A worker on version 2 of the API: it reads the collections of the codes it is given. */
class CollectionCountWorker(context: Context, params: WorkerParameters, xgpsAPIV2: XgpsAPIV2) :
    ListenableXgpsAPIV2Worker(context, params, xgpsAPIV2) {
    override fun startWork() = CallbackToFutureAdapter.getFuture<ListenableWorker.Result> { completer ->
        thread {
            val collections = runBlocking { xgpsAPIV2.getCollectionsAndLayersAsync("elk") }
            completer.set(Result.success(workDataOf("count" to collections.size)))
        }
    }
}

/** A worker that takes something no worker shape gives. */
class UnbuildableWorker(context: Context, params: WorkerParameters, @Suppress("UNUSED_PARAMETER") name: String) :
    Worker(context, params) {
    override fun doWork() = Result.success()
}

/**
 * The app's workers on its REST APIs, built by the app's worker factory (the one its WorkManager
 * configuration names) with the graph's clients, run through WorkManager against the REST
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class XgpsAPIWorkersTest {
    private val app = RuntimeEnvironment.getApplication() as ONXApplication

    @Before
    fun startWorkManager() {
        val factory = app.workManagerConfiguration.workerFactory
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
    }

    @After
    fun close() {
        rest.close()
    }

    private fun run(worker: Class<out ListenableWorker>): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        val request = OneTimeWorkRequest.Builder(worker).build()
        workManager.enqueue(request)
        untilOnMainLooper { workManager.getWorkInfoById(request.id).get()!!.state.isFinished }
        return workManager.getWorkInfoById(request.id).get()!!
    }

    @Test
    fun eachWorkerShapeGetsTheAppsApiAndReachesTheServer() {
        rest.answer("GET", "/v1/waypoints", body = """[{"uuid":"w1"},{"uuid":"w2"}]""")
        rest.answer("GET", "/v1/lines", body = """[{"uuid":"l1"}]""")
        rest.answer("GET", "/v2/collections", body = "[]")

        assertEquals(2, run(WaypointCountWorker::class.java).outputData.getInt("count", -1))
        assertEquals(1, run(LineCountWorker::class.java).outputData.getInt("count", -1))
        assertEquals(0, run(CollectionCountWorker::class.java).outputData.getInt("count", -1))
        assertEquals("unique_codes=elk", rest.requests.single { it.path == "/v2/collections" }.query)
    }

    @Test
    fun aWorkerOfNoKnownShapeIsNotBuiltAndItsWorkFails() {
        assertEquals(WorkInfo.State.FAILED, run(UnbuildableWorker::class.java).state)
        assertEquals(0, rest.requests.size)
    }
}
