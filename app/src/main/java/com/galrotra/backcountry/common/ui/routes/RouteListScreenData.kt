package com.galrotra.backcountry.common.ui.routes

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.common.result.ONXResult
import com.galrotra.map.MapMode

/**
 * Data for showing the routes list screen.
 */
data class RouteListScreenData(
    val isOnline: Boolean,
    val mapMode: MapMode?,
    val content: ONXResult<RoutesByActivity>,
    val favoriteOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    val guidebookOrigin: Origin,
)
