/*
 * Background job that passes the viewer's current subscription level to the layer management
 * service synchronizer. doWork runs on the injected IO dispatcher, checks the client flag, reads
 * the subscription, maps it to an LMS level and calls sync. When the flag is off or there is no
 * subscription, the job skips the sync and still reports success.
 */
package com.galrotra.galrotra.layers.lms.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.toLMSSubscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import galrotra.layermanagementservice.data.sync.LMSSynchronizer
import timber.log.Timber

class LmsSynchronizerWorker(
    context: Context,
    params: WorkerParameters,
    private val lmsClient: LmsClient,
    private val lmsSynchronizer: LMSSynchronizer,
    private val viewerRepository: ViewerRepository,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        return@withContext try {
            if (lmsClient.isUseLayerManagementService) {
                val subscription = viewerRepository.getSubscription()
                if(subscription != null) {
                    val lmsSubscriptionLevel = subscription.toLMSSubscription().subscriptionLevel.level
                    lmsSynchronizer.sync(lmsSubscriptionLevel)
                }
            }
            Result.success()
        } catch (e: Throwable) {
            // Errors that CoroutineUtils.rethrowIfCancelled does not rethrow are logged and end
            // the job with Result.failure(). WorkManager does not retry that result, so the next
            // sync waits for another enqueue.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Timber.e(e, "LmsSynchronizer failed to complete")
            Result.failure()
        }
    }
}
