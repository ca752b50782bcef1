package com.galrotra.backcountry.trailhead.ui.routes.state

import androidx.compose.runtime.Immutable
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.common.result.ONXResult
import com.galrotra.map.MapMode

/** The trailhead's routes for the map's mode, as the all-routes screen shows them. */
@Immutable
data class TrailheadAllRoutesState(
    val isOnline: Boolean,
    val currentMode: MapMode?,
    val routesByActivity: ONXResult<RoutesByActivity>,
)
