package com.galrotra.core.log

import timber.log.Timber

/**
 * The app's log, handed on to Timber.
 */
object Log {
    fun w(message: String, throwable: Throwable? = null) {
        Timber.w(throwable, message)
    }

    fun d(message: String, tag: String? = null) {
        (tag?.let { Timber.tag(it) } ?: Timber).d(message)
    }
}
