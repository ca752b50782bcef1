package com.galrotra.galrotra.markups.waypoints

/**
 * A generic error handler that does nothing.
 */
internal object IgnoredErrorHandler : (Throwable) -> Unit {
    /**
     * Errors are swallowed: nothing is logged or rethrown, so failures stay silent.
     */
    override fun invoke(error: Throwable) = Unit
}
