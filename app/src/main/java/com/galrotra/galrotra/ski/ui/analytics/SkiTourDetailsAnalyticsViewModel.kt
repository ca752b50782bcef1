/*
 * Declares a subclass that adds no members, so all of its behaviour comes from
 * BackcountryQueryCardAnalyticsViewModel.
 */
package com.galrotra.galrotra.ski.ui.analytics

import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.galrotra.useraction.UserActionRepository

/**
 * Both constructor arguments are passed unchanged, and in the same order, to the superclass
 * constructor.
 */
class SkiTourDetailsAnalyticsViewModel(backcountryQueryCardAnalyticsManager: BackcountryQueryCardAnalyticsManager,
                                       logUserAction: UserActionRepository) :
    BackcountryQueryCardAnalyticsViewModel(backcountryQueryCardAnalyticsManager, logUserAction)
