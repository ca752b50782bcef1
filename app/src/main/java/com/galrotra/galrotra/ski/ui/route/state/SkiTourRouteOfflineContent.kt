package com.galrotra.galrotra.ski.ui.route.state

import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.geometry.ONXPoint

/**
 * What the route overview knows of a route offline too, from the map tiles or the route's data,
 * in the user's units.
 */
data class SkiTourRouteOfflineContent(
    val name: String,
    val location: ONXPoint?,
    val routeShape: BackcountryRouteShape?,
    val routeType: SkiTourRouteType,
    val atesLevel: AtesLevel?,
    val distanceUnits: DistanceUnit,
    val distance: Double?,
    val elevationUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val totalElevationLoss: Double?,
    val maxElevation: Double?,
    val minElevation: Double?,
)
