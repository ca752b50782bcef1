package com.galrotra.galrotra.mountainproject.ui.model

import com.galrotra.galrotra.mountainproject.util.ClimbRouteType

/** The number of routes of one type in a climbing area. */
data class ClimbAreaListItemStat(
    val routeType: ClimbRouteType,
    val routeCount: Int,
)
