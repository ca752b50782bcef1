package com.galrotra.galrotra.ski.ui.route.state

import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * What the route overview shows of a route fetched online: its guide content, conditions and the
 * other routes, zones and region around it.
 */
data class SkiTourRouteOnlineContent(
    val id: String,
    val isFavorited: Boolean?,
    val photos: ImmutableList<BCPhoto>,
    val routePromotion: SkiTourRoutePromotion?,
    val publisherPreview: SkiTourPublisherPreviewData?,
    val accessIssues: String?,
    val hazards: String?,
    val elevationProfile: ElevationProfile?,
    val description: String?,
    val exitDirections: String?,
    val avalancheForecasts: ImmutableList<AvalancheForecastData>,
    val aspects: ImmutableList<SlopeAspectCompassDirection>,
    val cesRating: Int?,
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
    val parentZones: ImmutableList<SkiTourZonePreviewData>,
)
