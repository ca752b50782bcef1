/*
 * Clears local state for the given collections so they are fetched again from the server, but only
 * while the network is available. It turns off and deletes each collection's layer pairs, saves a
 * downloading-layers record for each, clears all stored updated dates and then queues a download
 * worker. All work runs on the IO dispatcher. onFinished receives null after a success or an
 * offline skip, and the throwable after a failure.
 */
package com.galrotra.galrotra.layers.v2.domain

import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.v2.data.CollectionDownloadingLayersRepository
import com.galrotra.galrotra.layers.v2.data.CollectionRepository
import com.galrotra.galrotra.layers.v2.data.MyLayerPairRepository
import com.galrotra.galrotra.sync.Synchronizer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class ResetCollectionsFromRemoteUseCase(
    private val collectionDownloadingLayersRepository: CollectionDownloadingLayersRepository,
    private val collectionRepository: CollectionRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val myLayerPairRepository: MyLayerPairRepository,
    private val synchronizer: Synchronizer,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        collections: List<CollectionModel>,
        onFinished: ((Throwable?) -> Unit)?,
    ): Result<Unit> =
        withContext(ioDispatcher) {
            try {
                val networkStatus = connectivityRepository.getCurrentNetworkStatus().value
                // A null or unavailable status counts as offline: nothing is changed, and the call
                // still reports success.
                if (networkStatus == null || !networkStatus.isAvailable()) {
                    onFinished?.invoke(null)
                    return@withContext Result.success(Unit)
                }

                collections.forEach { collection ->
                    myLayerPairRepository.turnOffAndDeleteMyLayerPairsByCollectionCode(collection.uniqueCode)
                }

                // Each given collection gets one CollectionDownloadingLayers record with the flags
                // false then true. An empty list saves an empty list.
                collectionDownloadingLayersRepository.saveCollectionDownloadingLayers(
                    collections.map { collection ->
                        CollectionDownloadingLayers(
                            collection,
                            false,
                            true,
                        )
                    },
                )

                // This takes no arguments, so it clears the updated dates of every collection, not
                // only the given ones.
                collectionRepository.resetAllUpdatedDates()

                // The worker is queued only after the local data has been cleared.
                synchronizer.enqueueHuntCollectionDownloadWorkerV2()

                onFinished?.invoke(null)
                Result.success(Unit)
            } catch (throwable: Throwable) {
                // Cancellation must propagate; other failures become a failed result
                CoroutineUtils.rethrowIfCancelled(throwable)
                Timber.e(throwable)
                Result.failure(throwable)
            }.onFailure { throwable ->
                Timber.e(throwable)
                // The success paths call onFinished inside the try block, so this handler covers
                // failures only.
                onFinished?.invoke(throwable)
            }
        }
}
