/*
 * Adapts a TrailheadAnalyticsViewModel into a () -> Unit function; each invocation calls
 * onFeedbackLaunched on it.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel

internal class OnFeedbackLaunchedCallback(
    private val receiver: TrailheadAnalyticsViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.onFeedbackLaunched()
    }
}
