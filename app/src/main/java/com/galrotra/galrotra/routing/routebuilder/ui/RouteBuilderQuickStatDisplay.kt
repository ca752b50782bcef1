package com.galrotra.galrotra.routing.routebuilder.ui

import com.galrotra.common.data.markups.Distance
import com.galrotra.galrotra.tracks.fieldformatters.FormattedMaxMinPoint

/** The route card's quick stats; each is null while the route has no elevation profile. */
data class RouteBuilderQuickStatDisplay(
    val formattedDistance: Distance.FormattedDistance?,
    val formattedElevationGain: FormattedMaxMinPoint?,
    val formattedElevationLoss: FormattedMaxMinPoint?,
)
