/*
 * A WorkManager worker that finishes the collection downloads queued as
 * CollectionDownloadingLayers rows. Each run builds its own repositories on Dispatchers.IO and
 * fetches all pending collections in one API call, then saves their layers. After that it adds the
 * flagged collections to My Layers, marks the rows downloaded, and publishes the pairs that are on
 * again.
 */
package com.galrotra.galrotra.layers.v2.sync

import android.content.Context
import androidx.concurrent.futures.SuspendToFutureAdapter
import androidx.work.WorkerParameters
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.data.dao.dbflow.CollectionModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerGroupModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.LayerModelDaoImpl
import com.galrotra.galrotra.data.dao.dbflow.MyLayersCollectionLayerPairDaoImpl
import com.galrotra.galrotra.layers.v2.data.CollectionDownloadingLayersRepositoryImpl
import com.galrotra.galrotra.layers.v2.data.LayersRepositoryImpl
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.work.ListenableXgpsAPIV2Worker
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Downloads the layers of each collection marked as downloading into the layer library, marks
 * the collection downloaded, and puts its layers in My Layers when it was marked so. A failed
 * download is retried.
 */
class HuntCollectionDownloadWorkerV2(
    context: Context,
    params: WorkerParameters,
    xgpsAPIV2: XgpsAPIV2,
) : ListenableXgpsAPIV2Worker(context, params, xgpsAPIV2) {

    override fun startWork() = SuspendToFutureAdapter.launchFuture(Dispatchers.IO) {
        val downloading = CollectionDownloadingLayersRepositoryImpl(Dispatchers.IO)
        val layers = LayersRepositoryImpl(
            ConnectivityRepository(), CollectionModelDaoImpl(), LayerModelDaoImpl(), LayerGroupModelDaoImpl(),
            MyLayersCollectionLayerPairDaoImpl(), xgpsAPIV2, Dispatchers.IO,
        )
        // Only rows not yet downloaded count. When there are none, the run succeeds without a
        // network call.
        val pending = downloading.fetchAllCollectionDownloadingLayers().filter { !it.isDownloaded }
        if (pending.isEmpty()) return@launchFuture Result.success()
        try {
            // One request covers all pending collections; for example, codes A and B are sent as
            // "A,B". Each layer is saved with its collection's index in the reply.
            xgpsAPIV2.getCollectionsAndLayersAsync(pending.joinToString(",") { it.collection_uniqueCode })
                .forEachIndexed { index, collection ->
                    collection.layers.forEach { layer -> layer.doPostDownloadSave(collection, index) }
                }
        } catch (e: Exception) {
            Timber.e(e)
            // Any failure here leaves every row pending, so the retried run asks for the same
            // collections again.
            return@launchFuture Result.retry()
        }
        pending.forEach { row ->
            if (row.isAddToMyLayers) {
                // This reads the layers stored just above, so it must come after the download.
                layers.saveMyLayersCollectionLayerPairs(row.collection_uniqueCode, layers.fetchILayersByCollectionCode(row.collection_uniqueCode))
            }
            row.isDownloaded = true
        }
        // The rows are saved together in one batch, only after all of them are marked.
        downloading.saveCollectionDownloadingLayers(pending)
        layers.syncDrawablePairs()
        Result.success()
    }

    companion object {
        const val WORK_NAME = "HuntCollectionDownloadWorkerV2"
    }
}
