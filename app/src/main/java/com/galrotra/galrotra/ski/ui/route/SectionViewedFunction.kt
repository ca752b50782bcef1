/*
 * Adapts a String label into a section-viewed report on the analytics view model, forwarding the
 * label unchanged.
 */
package com.galrotra.galrotra.ski.ui.route

import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel

private class SectionViewedFunction(
    private val viewModel: SkiTourDetailsAnalyticsViewModel
) : Function1<String, Unit> {
    override fun invoke(label: String) {
        viewModel.onSectionViewed(label)
    }
}
