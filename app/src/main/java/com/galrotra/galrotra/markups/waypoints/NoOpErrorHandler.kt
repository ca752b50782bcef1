/*
 * An error callback that discards every throwable it receives.
 */
package com.galrotra.galrotra.markups.waypoints

internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
