package com.galrotra.galrotra.utils

import timber.log.Timber

/** Logs the error of work posted to the main thread. */
object DoOnMainThreadOnError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
