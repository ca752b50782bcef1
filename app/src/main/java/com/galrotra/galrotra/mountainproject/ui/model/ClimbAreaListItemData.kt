package com.galrotra.galrotra.mountainproject.ui.model

import com.galrotra.galrotra.mountainproject.ui.state.MountainProjectParams

/** A climbing area in a list of areas: what opens it, its number of sub-areas and its top route types. */
data class ClimbAreaListItemData(
    val climbMapFeatureData: MountainProjectParams,
    val numberOfSubAreas: Int,
    val routeStats: List<ClimbAreaListItemStat>,
    val hasMoreRouteTypes: Boolean,
)
