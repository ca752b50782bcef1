package com.galrotra.galrotra.markups

import timber.log.Timber

/**
 * Error handler that logs any problems with the `subscribe` call.
 */
internal object MarkupSynchronizerMaybeUpdatePhotoMarkupsUpdateErrorLogger : (Throwable) -> Unit {
    /**
     * Logs via Timber only; the error goes no further.
     */
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
