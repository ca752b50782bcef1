package com.galrotra.common.utils

import kotlin.coroutines.cancellation.CancellationException

object CoroutineUtils {
    /** Lets coroutine cancellation through a catch-all instead of reporting it as a failure. */
    fun rethrowIfCancelled(throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
    }
}
