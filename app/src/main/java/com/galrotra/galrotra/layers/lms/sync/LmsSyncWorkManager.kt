/*
 * Runs the LMS sync as one unique WorkManager job. Enqueueing builds a one-time request for
 * LmsSynchronizerWorker, with an optional delay, and cancelling targets the same unique name.
 */
package com.galrotra.galrotra.layers.lms.sync

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration

class LmsSyncWorkManager(
    private val workManager: WorkManager
) {
    fun enqueueLmsSynchronizer(delay: Boolean) {
        val request = OneTimeWorkRequestBuilder<LmsSynchronizerWorker>().apply {
            if (delay) {
                setInitialDelay(LMS_SYNCHRONIZER_DELAY.toJavaDuration())
            }
        }.build()
         // REPLACE cancels any pending or running job with this name, so repeated calls restart
         // the delay instead of queueing duplicates.
         workManager.beginUniqueWork(
            "LmsSynchronizerWorker",
            ExistingWorkPolicy.REPLACE,
            request
        ).enqueue()
    }

    fun cancelLmsSynchronizer() {
        workManager.cancelUniqueWork("LmsSynchronizerWorker")
    }

    companion object {
        private val LMS_SYNCHRONIZER_DELAY = 2.minutes
    }
}
