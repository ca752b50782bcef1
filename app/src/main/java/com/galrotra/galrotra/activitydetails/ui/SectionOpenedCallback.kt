/*
 * Adapts the analytics view model into a one-argument function, so callers can report an opened
 * query card section by passing only the section.
 */
package com.galrotra.galrotra.activitydetails.ui

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.galrotra.activitydetails.ui.analytics.ActivityDetailsAnalyticsViewModel

class SectionOpenedCallback(
    private val analyticsViewModel: ActivityDetailsAnalyticsViewModel
) : (BackcountryQueryCardSection) -> Unit {
    override fun invoke(section: BackcountryQueryCardSection) {
        analyticsViewModel.onSectionOpened(section)
    }
}
