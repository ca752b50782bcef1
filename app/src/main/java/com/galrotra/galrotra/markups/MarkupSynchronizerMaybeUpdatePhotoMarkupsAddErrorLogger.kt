package com.galrotra.galrotra.markups

import timber.log.Timber

/**
 * Error handler that logs any problems with the add subscribe call.
 */
internal object MarkupSynchronizerMaybeUpdatePhotoMarkupsAddErrorLogger : (Throwable) -> Unit {
    /**
     * Logs via Timber only; the error goes no further.
     */
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
