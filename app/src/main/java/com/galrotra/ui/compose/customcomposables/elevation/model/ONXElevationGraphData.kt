package com.galrotra.ui.compose.customcomposables.elevation.model

import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.measurement.geometry.DistanceUnit

/** A route's elevation profile, with the units its length and heights are shown in. */
data class ONXElevationGraphData(
    val elevationProfile: ElevationProfile,
    val routeLengthUnits: DistanceUnit,
    val routeHeightUnits: DistanceUnit,
)
