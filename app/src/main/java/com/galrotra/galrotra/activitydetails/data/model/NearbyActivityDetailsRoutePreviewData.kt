package com.galrotra.galrotra.activitydetails.data.model

import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies

/** A nearby route's card, with what a tap on it needs to query the route. */
data class NearbyActivityDetailsRoutePreviewData(
    val routeData: ActivityDetailsRoutePreviewData,
    val queryDependencies: NearbyTrailQueryDependencies,
)
