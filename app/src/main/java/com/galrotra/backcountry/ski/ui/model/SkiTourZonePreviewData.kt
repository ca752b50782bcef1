package com.galrotra.backcountry.ski.ui.model

import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * A ski tour zone as its preview cards show it.
 */
data class SkiTourZonePreviewData(
    val zoneId: String,
    val zoneName: String,
    val photo: BCPhoto?,
    val atesLevel: AtesLevel?,
    val aspects: ImmutableList<SlopeAspectCompassDirection>,
    val dangerRating: AvalancheSeverity,
    val routeCount: Int?,
)
