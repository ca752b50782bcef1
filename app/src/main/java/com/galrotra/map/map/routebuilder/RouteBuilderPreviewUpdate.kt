/*
 * Holds one snapshot of route-builder preview state: placed points, an optional selected index and
 * insert point, an optional route, and the route's line appearance.
 */
package com.galrotra.map.map.routebuilder

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.routing.domain.model.Route

/**
 * Every field has a default, so a no-argument instance means no points or route, drawn red, normal
 * weight, solid.
 */
data class RouteBuilderPreviewUpdate(
    val userPlacePoints: List<ONXGeometry.ONXPoint> = emptyList(),
    val selectedPointIndex: Int? = null,
    val insertOrAddPoint: ONXGeometry.ONXPoint? = null,
    val route: Route? = null,
    val routeColor: RGBAColor = RGBAColor.RED,
    val routeWeight: LineWeight = LineWeight.NORMAL,
    val routeStyle: LineStyle = LineStyle.SOLID
)
