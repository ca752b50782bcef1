package com.galrotra.galrotra.utils

import timber.log.Timber

/** Ends a subscription whose work is done on the main thread: an error is logged. */
object DoOnMainThreadOnError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Timber.e(error)
}
