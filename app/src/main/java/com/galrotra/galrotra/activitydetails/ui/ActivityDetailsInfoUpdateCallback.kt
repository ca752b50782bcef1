/*
 * Wraps the view model as a plain three-argument function, so code that expects a lambda can
 * report an updated activity name, activity and favorite add-or-remove event without holding the
 * view model itself.
 */
package com.galrotra.galrotra.activitydetails.ui

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel

class ActivityDetailsInfoUpdateCallback(
    private val viewModel: ActivityDetailsViewModel
) : (String, ActivityDetailsActivity, AnalyticsEvent.FavoriteAddOrRemove) -> Unit {
    override fun invoke(
        activityName: String,
        activity: ActivityDetailsActivity,
        addOrRemoveFavoriteEvent: AnalyticsEvent.FavoriteAddOrRemove
    ) {
        viewModel.onActivityDetailsInfoUpdated(activityName, activity, addOrRemoveFavoriteEvent)
    }
}
