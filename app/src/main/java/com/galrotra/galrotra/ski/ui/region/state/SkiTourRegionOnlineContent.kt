package com.galrotra.galrotra.ski.ui.region.state

import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * What the region overview shows of a region fetched online.
 */
data class SkiTourRegionOnlineContent(
    val isFavorited: Boolean?,
    val photos: ImmutableList<BCPhoto>,
    val publisherPreview: SkiTourPublisherPreviewData?,
    val zoneCount: Int?,
    val hazards: String?,
    val description: String?,
    val needToKnow: String?,
    val gettingThere: String?,
    val exitDirections: String?,
    val zonePreviews: ImmutableList<SkiTourZonePreviewData>,
    val moreZonesAvailable: Boolean,
    val avalancheForecasts: ImmutableList<AvalancheForecastData>,
    val snotels: ImmutableList<SnotelPreviewData>,
    val snowfallUnits: DistanceUnit,
    val recentSnowAccumulation: Double?,
    val snowDepth: Double?,
)
