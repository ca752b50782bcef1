package com.galrotra.galrotra.routing.routebuilder

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.routing.routebuilder.model.PreviewWaypoint
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.map.BasemapInfo
import com.galrotra.routing.ActivityType
import com.galrotra.routing.domain.model.Route

/**
 * The route being built or edited: its user points, line look, name and notes, its elevation
 * profile and undo history, and the screen's own flags. [editExisting] is the saved route under
 * edit, null for a new route.
 */
internal data class RouteBuilderState(
    val name: String? = null,
    val notes: String? = null,
    val points: List<PreviewWaypoint> = emptyList(),
    val elevationProfile: ElevationProfile? = null,
    val color: RGBAColor = RouteBuilderDrawColor.Orange.color,
    val weight: LineWeight = LineWeight.NORMAL,
    val style: LineStyle = LineStyle.SOLID,
    val cardHeight: Int = 0,
    val drawMode: Boolean = false,
    val routeUndoHistory: RouteUndoHistoryState = RouteUndoHistoryState(),
    val showDialog: Boolean = false,
    val weatherConditions: WeatherCondition? = null,
    val is3D: Boolean = false,
    val basemapInfo: BasemapInfo? = null,
    val locationButtonState: BottomNavigationViewModel.LocationButtonState? = null,
    val editExisting: Route? = null,
    val canRouteByActivity: Boolean = true,
    val activityType: ActivityType = ActivityType.PASSENGER_CAR,
    val builderActive: Boolean = false,
)
