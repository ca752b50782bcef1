/*
 * Error callback that accepts any Throwable and does nothing.
 */
package com.galrotra.galrotra.markups

internal object SaveWaypointToDbErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) { }
}
