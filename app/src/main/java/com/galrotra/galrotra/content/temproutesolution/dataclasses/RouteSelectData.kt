package com.galrotra.galrotra.content.temproutesolution.dataclasses

import com.galrotra.routing.domain.model.RouteDesc

/**
 * A folder's routes while it is edited: those it held, those selected now, and the descriptions
 * of the user's routes (for who shared each).
 */
data class RouteSelectData(
    val originalRoutesSelectedInFolder: List<String>,
    val routeSelectedInFolder: Set<String>,
    val routeDescs: List<RouteDesc>,
)
