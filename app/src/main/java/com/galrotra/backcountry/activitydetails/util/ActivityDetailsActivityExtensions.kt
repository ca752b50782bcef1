package com.galrotra.backcountry.activitydetails.util

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.HikeRoute

/** The GraphQL type name of the routes of this activity. */
fun ActivityDetailsActivity.getRouteTypename(): String = when (this) {
    ActivityDetailsActivity.HIKE -> HikeRoute.type.name
    ActivityDetailsActivity.MTB -> BikeRoute.type.name
}
