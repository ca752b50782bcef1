/*
 * Adapts a TrailheadOverviewViewModel into a () -> Unit function; each invocation calls
 * focusTrailhead on it.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

internal class FocusTrailheadCallback(
    private val receiver: TrailheadOverviewViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.focusTrailhead()
    }
}
