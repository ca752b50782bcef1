package com.galrotra.galrotra.activitydetails.ui.custom.link

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.galrotra.useraction.UserActionRepository

/**
 * The open-link button's view model: the query card's analytics, which report the link it opens
 * ([onExternalLinkClicked]).
 */
class ActivityDetailsOpenLinkButtonViewModel(
    backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
    logUserAction: UserActionRepository,
) : BackcountryQueryCardAnalyticsViewModel(backcountryQueryCardAnalyticsManager, logUserAction)
