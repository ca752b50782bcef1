/*
 * Ties the activity details analytics to the shared backcountry query-card analytics view model by
 * passing the manager and user-action repository straight to its base class.
 */
package com.galrotra.galrotra.activitydetails.ui.analytics

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.galrotra.useraction.UserActionRepository

/**
 * Adds no members of its own, so all behaviour comes from the base class.
 */
class ActivityDetailsAnalyticsViewModel(
    backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    logUserAction: UserActionRepository
) : BackcountryQueryCardAnalyticsViewModel(
    backcountryQueryCardAnalyticsManager,
    logUserAction
)
