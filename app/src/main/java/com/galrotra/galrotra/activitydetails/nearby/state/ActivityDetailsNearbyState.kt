/*
 * Models the nearby routes section as loading, offline, error or a result. Only Success carries
 * data: the activity, its nearby route cards, and whether the viewer has a basic subscription,
 * which the screen uses to decide on an upsell banner.
 */
package com.galrotra.galrotra.activitydetails.nearby.state

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import kotlinx.collections.immutable.ImmutableList

/** The nearby routes section of activity details. */
sealed interface ActivityDetailsNearbyState {
    data object Loading : ActivityDetailsNearbyState

    data object Offline : ActivityDetailsNearbyState

    data object Error : ActivityDetailsNearbyState

    data class Success(
        val viewerHasBasicSubscription: Boolean,
        val activity: ActivityDetailsActivity,
        val routes: ImmutableList<NearbyActivityDetailsRoutePreviewData>,
    ) : ActivityDetailsNearbyState
}
