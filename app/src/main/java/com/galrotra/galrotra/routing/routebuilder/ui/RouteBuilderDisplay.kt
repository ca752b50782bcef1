package com.galrotra.galrotra.routing.routebuilder.ui

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.map.BasemapInfo
import com.galrotra.routing.ActivityType

/** What the route builder's screen shows, built from its state by `toDisplay`. */
data class RouteBuilderDisplay(
    val name: String,
    val elevationProfile: ElevationProfile?,
    val currentDrawColor: RGBAColor,
    val currentLineWeight: LineWeight,
    val currentLineStyle: LineStyle,
    val cardHeight: Int,
    val routeQuickStatDisplay: RouteBuilderQuickStatDisplay,
    val drawMode: Boolean,
    val hasUserPoints: Boolean,
    val canUndoHistory: Boolean,
    val canSaveRoute: Boolean,
    val userNotes: String,
    val displayNameDialog: Boolean,
    val weatherCondition: WeatherCondition?,
    val is3D: Boolean,
    val basemapInfo: BasemapInfo?,
    val locationButtonState: BottomNavigationViewModel.LocationButtonState?,
    val isEditRouteMode: Boolean,
    val isRoutableActivity: Boolean,
    val activityType: ActivityType,
)
