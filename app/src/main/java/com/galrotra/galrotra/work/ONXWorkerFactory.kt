package com.galrotra.galrotra.work

import android.app.Application
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.offline.storage.OfflineTileStore
import com.galrotra.galrotra.offline.storage.TilestoreSyncRepository
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/**
 * Builds app workers by reflection and passes in the injected APIs that match each worker's
 * constructor shape.
 */
class ONXWorkerFactory(application: Application) : WorkerFactory() {

    @Inject
    lateinit var xgpsAPI: XgpsAPI
    @Inject
    lateinit var xgpsAPIV2: XgpsAPIV2
    @Inject
    lateinit var viewerRepository: ViewerRepository
    @Inject
    lateinit var apiDatasource: APIDatasource
    @Inject
    lateinit var tilestoreSyncRepository: TilestoreSyncRepository

    init {
        // Injection must run here so the lateinit fields are set before WorkManager calls
        // createWorker.
        application.getApiComponent().inject(this)
    }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Each shape below is tried only while this is still null, so the first constructor that
        // matches wins.
        var baseWorker: ListenableWorker? = null
        // attempt to use Workers that are extended in app and take (context, params, xgpsAPI)
        try {
            // asSubclass and getDeclaredConstructor throw on a type or signature mismatch. The
            // empty catch moves on to the next shape, and so does an exception thrown by the
            // worker's own constructor.
            val constructor = Class.forName(workerClassName)
                .asSubclass(XgpsAPIWorker::class.java)
                .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, XgpsAPI::class.java)
            baseWorker = constructor.newInstance(appContext, workerParameters, xgpsAPI)
        } catch (e: Exception) { }
        if (baseWorker == null) {
            // attempt to use Workers that are extended in app and take (context, params, xgpsAPI, viewerRepository)
            try {
                val constructor = Class.forName(workerClassName)
                    .asSubclass(XgpsAPIWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, XgpsAPI::class.java, ViewerRepository::class.java)
                baseWorker = constructor.newInstance(appContext, workerParameters, xgpsAPI, viewerRepository)
            } catch (e: Exception) { }
        }

        // Begin listenable version of the workers
        if (baseWorker == null) {
            // attempt to use ListenableWorkers that are extended in app and take (context, params, xgpsAPI)
            try {
                val constructor = Class.forName(workerClassName)
                    .asSubclass(ListenableXgpsAPIWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, XgpsAPI::class.java)
                baseWorker = constructor.newInstance(appContext, workerParameters, xgpsAPI)
            } catch (e: Exception) { }
        }
        if (baseWorker == null) {
            // attempt to use ListenableWorkers that are extended in app and take (context, params, xgpsAPI, viewer)
            try {
                val constructor = Class.forName(workerClassName)
                    .asSubclass(ListenableXgpsAPIWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, XgpsAPI::class.java, Viewer::class.java)
                // The viewer is read once, when the worker is built.
                baseWorker = constructor.newInstance(appContext, workerParameters, xgpsAPI, viewerRepository.viewer)
            } catch (e: Exception) { }
        }
        if (baseWorker == null) {
            // attempt to use ListenableWorkers that are extended in app and take (context, params, xgpsAPI, viewerRepository)
            try {
                val constructor = Class.forName(workerClassName)
                    .asSubclass(ListenableXgpsAPIWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, XgpsAPI::class.java, ViewerRepository::class.java)
                baseWorker = constructor.newInstance(appContext, workerParameters, xgpsAPI, viewerRepository)
            } catch (e: Exception) { }
        }
        if (baseWorker == null) {
            // attempt to use ListenableWorkers that are extended in app and take (context, params, xgpsAPIV2)
            try {
                val constructor = Class.forName(workerClassName)
                    .asSubclass(ListenableXgpsAPIV2Worker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, XgpsAPIV2::class.java)
                baseWorker = constructor.newInstance(appContext, workerParameters, xgpsAPIV2)
            } catch (e: Exception) { }
        }
        if (baseWorker == null) {
            // attempt to use ListenableWorkers that take (context, params, viewerRepository, xgpsAPI)
            try {
                val constructor = Class.forName(workerClassName)
                    .asSubclass(ListenableWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, ViewerRepository::class.java, XgpsAPI::class.java)
                baseWorker = constructor.newInstance(appContext, workerParameters, viewerRepository, xgpsAPI)
            } catch (e: Exception) { }
        }
        if (baseWorker == null) {
            // attempt to use ListenableWorkers that take (context, params, apiDatasource, tilestoreSyncRepository, offlineTileStore)
            try {
                val constructor = Class.forName(workerClassName)
                    .asSubclass(ListenableWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java, APIDatasource::class.java, TilestoreSyncRepository::class.java, OfflineTileStore::class.java)
                baseWorker = constructor.newInstance(appContext, workerParameters, apiDatasource, tilestoreSyncRepository, OfflineTileStore.get(appContext))
            } catch (e: Exception) { }
        }

        // Last resort: any ListenableWorker with a (Context, WorkerParameters) constructor.
        if (null == baseWorker) {
            // Attempt to load plain ListenableWorkers that take (context, params)
            try {
                // will throw if the class wasn't found
                baseWorker = Class.forName(workerClassName)
                    .asSubclass(ListenableWorker::class.java)
                    .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(appContext, workerParameters)
            } catch (e: Exception) { }
        }

        // Null when no shape matched; WorkManager then falls back to its default factory.
        return baseWorker
    }
}
