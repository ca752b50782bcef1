package com.galrotra.galrotra.ski.ui.zone

import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel

/**
 * Turns the analytics view model's section-viewed handler into a plain string callback.
 */
internal fun sectionViewedReference(viewModel: SkiTourDetailsAnalyticsViewModel): (String) -> Unit =
    viewModel::onSectionViewed
