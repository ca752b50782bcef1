package com.galrotra.core.log

import timber.log.Timber

/** The app's logger: hands each line to Timber, under the tag when one is given. */
object Log {
    fun e(message: String, throwable: Throwable? = null, tag: String? = null) {
        tree(tag).e(throwable, message)
    }

    fun w(message: String, throwable: Throwable? = null, tag: String? = null) {
        tree(tag).w(throwable, message)
    }

    fun i(message: String, tag: String? = null) {
        tree(tag).i(message)
    }

    private fun tree(tag: String?): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.Forest

    fun d(message: String, tag: String? = null) {
        tree(tag).d(message)
    }
}
