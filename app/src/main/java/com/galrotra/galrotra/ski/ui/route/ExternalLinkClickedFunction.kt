/*
 * Adapts a single String label into an external-link-click report on the analytics view model,
 * passing the label unchanged.
 */
package com.galrotra.galrotra.ski.ui.route

import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel

private class ExternalLinkClickedFunction(
    private val viewModel: SkiTourDetailsAnalyticsViewModel
) : Function1<String, Unit> {
    override fun invoke(label: String) {
        viewModel.onExternalLinkClicked(label)
    }
}
