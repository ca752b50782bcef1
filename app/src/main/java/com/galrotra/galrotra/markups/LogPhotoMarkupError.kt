/*
 * Function value that logs any throwable it receives as a Timber error.
 */
package com.galrotra.galrotra.markups

import timber.log.Timber

object LogPhotoMarkupError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
