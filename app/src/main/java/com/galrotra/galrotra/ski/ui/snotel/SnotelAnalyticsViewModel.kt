/*
 * Reports snow station page interactions through BackcountryQueryCardAnalyticsManager. The view
 * model holds no state, and each call sends one event.
 */
package com.galrotra.galrotra.ski.ui.snotel

import androidx.lifecycle.ViewModel
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection

/** The snow station page's analytics: each measurement tab viewed, and the station's link opened. */
class SnotelAnalyticsViewModel(
    private val backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
) : ViewModel() {
    /**
     * The tab's name is sent as the viewed overview section.
     */
    fun onTabSelected(tabName: String) =
        backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.QueryCardOverviewSectionViewed(tabName))

    /**
     * Sent as the SNOTEL section being opened.
     */
    fun onSnotelLinkClicked() =
        backcountryQueryCardAnalyticsManager.sendEvent(BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened(BackcountryQueryCardSection.SNOTEL))
}
