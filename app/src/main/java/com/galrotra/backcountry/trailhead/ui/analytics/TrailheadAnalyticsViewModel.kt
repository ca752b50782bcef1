/*
 * Adapts the shared query-card analytics view model to trailheads by passing it the analytics
 * manager taken from the trailhead component's entry point at construction, together with the user
 * action repository.
 */
package com.galrotra.backcountry.trailhead.ui.analytics

import com.galrotra.backcountry.common.ui.analytics.BackcountryQueryCardAnalyticsViewModel
import com.galrotra.backcountry.trailhead.di.TrailheadComponentManager
import com.galrotra.galrotra.useraction.UserActionRepository

internal class TrailheadAnalyticsViewModel(
    trailheadComponentManager: TrailheadComponentManager,
    logUserAction: UserActionRepository,
) : BackcountryQueryCardAnalyticsViewModel(
    trailheadComponentManager.entryPoint
        .backcountryQueryCardAnalyticsManager,
    logUserAction,
)
