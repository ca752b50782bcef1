package com.galrotra.galrotra.markups

import timber.log.Timber

/**
 * Error handler that logs any problems with the `subscribe` call.
 */
internal object MarkupSynchronizerMaybeDeletePhotoMarkupsErrorLogger : (Throwable) -> Unit {
    /**
     * Logs only; the error is not rethrown or passed on.
     */
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
