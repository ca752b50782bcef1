/*
 * A Throwable handler that swallows every error it receives without logging.
 */
package com.galrotra.galrotra.markups

object SaveLineIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        //ignore
    }
}
