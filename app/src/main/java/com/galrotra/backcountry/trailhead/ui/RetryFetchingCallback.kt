/*
 * Adapts a TrailheadOverviewViewModel into a () -> Unit function; each invocation calls
 * retryFetchingTrailhead on it.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

internal class RetryFetchingCallback(
    private val receiver: TrailheadOverviewViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.retryFetchingTrailhead()
    }
}
