package com.galrotra.galrotra.activitydetails.ui.state

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity

/**
 * The activity details card's root state.
 *
 * @param uiRequiresReset another trail was pushed while the card showed one: the card goes back
 * to its overview and peeks, then acknowledges with `onUiDidReset`.
 * @param isStartOfQueryFlow the card was opened from the map (not a spot or trailhead card, not a
 * search result) with at most one overview screen stacked.
 */
data class ActivityDetailsState(
    val uiRequiresReset: Boolean,
    val isBasicUser: Boolean,
    val isStartOfQueryFlow: Boolean,
    val id: String,
    val type: ActivityDetailsActivity?,
    val favoriteEvent: AnalyticsEvent.FavoriteAddOrRemove?,
    val toolbarData: ActivityDetailsToolbar?,
)
