/*
 * Runs BackgroundUpdateLauncherService under a custom application that answers Hilt's service
 * injection by hand. The app exposes a test WorkManager with a synchronous executor and a worker
 * factory that records every requested worker class. The injector gives the service a tile
 * repository on that same WorkManager and an analytics sender that appends to a list. The test
 * starts the service, pumps the main looper until it stops itself, then checks the event, the
 * worker, the finished unique work, the toast and the foreground notification.
 */
package com.galrotra.galrotra.offline

import android.app.Service
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.storage.DefaultTileRepository
import com.galrotra.galrotra.offline.storage.TileDatabaseSQLiteOpenHelper
import com.galrotra.galrotra.offline.storage.v2.BackgroundUpdateLauncherService
import com.galrotra.galrotra.offline.storage.v2.BackgroundUpdateLauncherService_GeneratedInjector
import com.galrotra.galrotra.offline.storage.v2.worker.OfflineMapsV2Worker
import com.galrotra.offlinemaps.di.OfflineMapModule
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The app with the service bindings that its Hilt graph gives, which the build does not
 * hold: the offline tile repository, WorkManager and the analytics.
 */
class ServiceBindingsApplication : ONXApplication(), GeneratedComponentManager<Any> {
    /**
     * Every analytics event the injected sender receives, in order.
     */
    val sent = mutableListOf<AnalyticsEvent>()
    /**
     * The class name of each worker WorkManager asks the factory to create.
     */
    val workersAskedFor = mutableListOf<String>()
    /**
     * The first access initializes the test WorkManager. SynchronousExecutor runs work inline, so
     * enqueued work has finished by the time enqueue returns.
     */
    val workManager: WorkManager by lazy {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this,
            Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(object : WorkerFactory() {
                // Every requested worker becomes a Worker that succeeds at once, so no real
                // offline processing runs.
                override fun createWorker(context: Context, name: String, params: WorkerParameters): ListenableWorker {
                    workersAskedFor += name
                    return object : Worker(context, params) {
                        override fun doWork() = Result.success()
                    }
                }
            }).build(),
        )
        // After the test initialization, getInstance returns that test instance.
        WorkManager.getInstance(this)
    }

    /**
     * Hilt's ServiceComponentManager gets its builder through this entry point, so returning it
     * here replaces the app's generated graph for services.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
        override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
            // The service argument is ignored; the same builder serves any service.
            override fun service(service: Service): ServiceComponentBuilder = this

            // The built component implements the service's generated injector, so injection lands
            // in this override.
            override fun build(): ServiceComponent = object : ServiceComponent, BackgroundUpdateLauncherService_GeneratedInjector {
                override fun injectBackgroundUpdateLauncherService(service: BackgroundUpdateLauncherService) {
                    val app = this@ServiceBindingsApplication
                    // The repository uses an in-memory tile database and the same WorkManager the
                    // service gets, so work it enqueues is visible through app.workManager.
                    service.tileRepository = DefaultTileRepository(
                        TileDatabaseSQLiteOpenHelper(app, inMemory = true).writableDatabase,
                        OfflineMapModule.provideDatabase(app),
                        workManager,
                        Dispatchers.IO,
                    )
                    service.workManager = workManager
                    service.send = object : SendAnalyticsEventUseCase {
                        override fun invoke(event: AnalyticsEvent) {
                            sent += event
                        }
                    }
                    service.ioDispatcher = Dispatchers.IO
                    service.mainDispatcher = Dispatchers.Main
                }
            }
        }
    }
}

/** Tapping the offline maps' update notification starts the service, which hands the update to WorkManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServiceBindingsApplication::class)
class BackgroundUpdateLauncherServiceTest {

    @Test
    fun theTapStartsTheOfflineMapsWorkerAndStopsTheService() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as ServiceBindingsApplication
        // create() runs injection, then startCommand(0, 1) delivers a start with no flags and
        // start id 1.
        val controller = Robolectric.buildService(BackgroundUpdateLauncherService::class.java).create().startCommand(0, 1)

        // The service works on coroutine dispatchers and stops itself later. The loop idles the
        // main looper every 10 ms and fails after 30 seconds.
        val deadline = System.currentTimeMillis() + 30_000
        while (!shadowOf(controller.get()).isStoppedBySelf) {
            check(System.currentTimeMillis() < deadline) { "The service did not stop" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // single() also fails if more than one event was sent.
        assertEquals("offlinemap_background_update_user_tap", app.sent.single().eventName)
        assertEquals(listOf(OfflineMapsV2Worker::class.java.name), app.workersAskedFor)
        // The unique work "offlineMap:process:v2" must hold exactly one entry, already finished by
        // the synchronous executor.
        assertTrue(app.workManager.getWorkInfosForUniqueWork("offlineMap:process:v2").get().single().state.isFinished)
        assertEquals(app.getString(R.string.offline_autoupdate_toast), ShadowToast.getTextOfLatestToast())
        assertEquals(6811, shadowOf(controller.get()).lastForegroundNotificationId)
    }
}
