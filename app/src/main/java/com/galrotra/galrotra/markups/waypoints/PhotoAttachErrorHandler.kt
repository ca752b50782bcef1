/*
 * An error callback that logs each throwable at error level through Timber and does nothing else.
 */
package com.galrotra.galrotra.markups.waypoints

import timber.log.Timber

internal object PhotoAttachErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
