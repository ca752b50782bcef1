package com.galrotra.galrotra.ski.ui.zone.state

import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * What the zone overview shows of a zone fetched online: its guide content, conditions, routes
 * and region.
 */
data class SkiTourZoneOnlineContent(
    val isFavorited: Boolean?,
    val photos: ImmutableList<BCPhoto>,
    val publisherPreview: SkiTourPublisherPreviewData?,
    val description: String?,
    val needToKnow: String?,
    val gettingThere: String?,
    val exitDirections: String?,
    val hazards: String?,
    val aspects: ImmutableList<SlopeAspectCompassDirection>,
    val avalancheForecasts: ImmutableList<AvalancheForecastData>,
    val snotels: ImmutableList<SnotelPreviewData>,
    val snowfallUnits: DistanceUnit,
    val recentSnowAccumulation: Double?,
    val snowDepth: Double?,
    val descentRoutes: ImmutableList<SkiTourRoutePreviewData>,
    val moreDescentsAvailable: Boolean,
    val approachRoutes: ImmutableList<SkiTourRoutePreviewData>,
    val moreApproachesAvailable: Boolean,
    val exitRoutes: ImmutableList<SkiTourRoutePreviewData>,
    val moreExitsAvailable: Boolean,
    val parentRegion: SkiTourRegionPreviewData?,
)
