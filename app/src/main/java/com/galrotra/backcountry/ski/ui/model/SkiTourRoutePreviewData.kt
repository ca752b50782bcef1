package com.galrotra.backcountry.ski.ui.model

import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * A ski tour route as its preview cards show it, in the user's units.
 */
data class SkiTourRoutePreviewData(
    val id: String,
    val richContentId: String,
    val name: String,
    val routeType: SkiTourRouteType,
    val promotion: SkiTourRoutePromotion?,
    val photo: BCPhoto?,
    val avalancheForecast: AvalancheSeverity,
    val aspects: ImmutableList<SlopeAspectCompassDirection>,
    val atesLevel: AtesLevel?,
    val distanceUnits: DistanceUnit,
    val length: Double?,
    val elevationUnits: DistanceUnit,
    val totalElevationGain: Double?,
    val totalElevationLoss: Double?,
)
