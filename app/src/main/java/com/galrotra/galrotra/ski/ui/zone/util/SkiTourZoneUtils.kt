/*
 * Turns a ski tour zone, as the supergraph query or a map tile gives it, into the UI models of the
 * zone list and the zone overview. The list's preview uses the zone's first photo and the danger
 * rating of its first forecast. Offline content, built from either a tile or the query, holds only
 * the id, name, point and ATES level, with an empty name when none is given; a tile's point is the
 * centroid of its shape, and its label is preferred to its name. Online content gathers guide
 * text, snow station conditions converted to the given unit system, and capped route previews.
 */
package com.galrotra.galrotra.ski.ui.zone.util

import com.galrotra.backcountry.common.domain.toAvalancheForecastData
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toSlopeAspectCompassDirectionList
import com.galrotra.backcountry.common.domain.toSnotelPreviewData
import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.getSnowfallUnits
import com.galrotra.backcountry.ski.domain.toSkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.common.geometry.toONXGeometry
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionPreviewdata
import com.galrotra.galrotra.ski.ui.route.util.toSkiTourRoutePreviewData
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOfflineContent
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOnlineContent
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The first photo and the first forecast's danger stand for the zone.
 */
@Suppress("UNUSED_PARAMETER")
internal fun SkiTourZonePreviewModel.toSkiTourZonePreviewData(unitSystem: UnitSystem) = SkiTourZonePreviewData(
    zoneId = id,
    zoneName = name.orEmpty(),
    photo = photos.firstNotNullOfOrNull { it.backcountryPhotoModel.toBCPhoto() },
    atesLevel = AtesLevel.fromLevelRank(atesRating),
    aspects = aspects.orEmpty().toSlopeAspectCompassDirectionList().toImmutableList(),
    dangerRating = AvalancheSeverity.fromRating(avalancheForecasts?.firstOrNull()?.dangerRating),
    routeCount = routesConnection?.count,
)

/** From the zone's map tile: its id, label and the centre of its shape; its ATES class when the tile gives one. */
internal fun RequestedFeature.toSkiTourZoneOfflineContent() = SkiTourZoneOfflineContent(
    id = feature.id() ?: "",
    name = feature.getStringProperty("label") ?: feature.getStringProperty("name") ?: "",
    location = feature.geometry()?.toONXGeometry()?.getCentroid(),
    atesLevel = AtesLevel.fromLevelRank(feature.getStringProperty("data:ates_rating")?.toIntOrNull()),
)

/**
 * Unlike the tile version, this takes the query's point as it is instead of a shape's centroid,
 * and it reads the ATES rating as a number directly.
 */
internal fun SkiTourZoneDetailsQueryByIdQuery.SnowZone.toSkiTourZoneOfflineContent() = SkiTourZoneOfflineContent(
    id = id,
    name = name ?: "",
    location = location?.toONXPoint(),
    atesLevel = AtesLevel.fromLevelRank(atesRating),
)

/**
 * Up to three routes of each role are previewed, with a flag when there are more. Snow accumulation
 * and depth come from the first snow station; a guide's publisher wins over the zone's own.
 */
internal fun SkiTourZoneDetailsQueryByIdQuery.SnowZone.toSkiTourZoneOnlineContent(unitSystem: UnitSystem): SkiTourZoneOnlineContent {
    // Cap for each route role. Each "more" flag is true only when there are strictly more routes
    // than the cap: 5 descents give 3 previews and moreDescentsAvailable true, while exactly 3
    // give 3 previews and false.
    val morePreviewSize = 3
    // Null when the zone has no stations or the first station lacks a preview; both snow figures
    // are then null as well.
    val snotelPreviewModel = snowTelemetrySites?.firstOrNull()?.snotelPreviewModel
    // Edges without a node or without a route preview are dropped before counting, so the "more"
    // flags count only routes that can be previewed.
    val descents = descentsConnection?.edges?.mapNotNull { it.node?.skiTourRoutePreviewModel }.orEmpty()
    val approaches = approachesConnection?.edges?.mapNotNull { it.node?.skiTourRoutePreviewModel }.orEmpty()
    val exits = exitsConnection?.edges?.mapNotNull { it.node?.skiTourRoutePreviewModel }.orEmpty()
    // The snow figures go through adjustedSnowfall with the same unit system that gives
    // snowfallUnits, so the values and their unit match.
    return SkiTourZoneOnlineContent(
        isFavorited = favorited,
        photos = photos.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }.toImmutableList(),
        publisherPreview = guides.firstOrNull()?.backcountryGuidePreviewModel?.toSkiTourPublisherPreviewData()
            ?: publisher?.backcountryPublisherPreviewModel?.toSkiTourPublisherPreviewData(),
        description = description,
        needToKnow = advice,
        gettingThere = arrivalDirections,
        exitDirections = departureDirections,
        hazards = avalancheInformation,
        aspects = aspects.orEmpty().toSlopeAspectCompassDirectionList().toImmutableList(),
        avalancheForecasts = avalancheForecasts.orEmpty().map { it.avalancheForecastModel.toAvalancheForecastData() }.toImmutableList(),
        snotels = snowTelemetrySites.orEmpty().map { it.snotelPreviewModel.toSnotelPreviewData(unitSystem) }.toImmutableList(),
        snowfallUnits = unitSystem.getSnowfallUnits(),
        recentSnowAccumulation = snotelPreviewModel?.snowAccumulation?.value?.let { unitSystem.adjustedSnowfall(it) },
        snowDepth = snotelPreviewModel?.snowDepth?.let { unitSystem.adjustedSnowfall(it) },
        descentRoutes = descents.toPreviews(morePreviewSize, unitSystem),
        moreDescentsAvailable = descents.size > morePreviewSize,
        approachRoutes = approaches.toPreviews(morePreviewSize, unitSystem),
        moreApproachesAvailable = approaches.size > morePreviewSize,
        exitRoutes = exits.toPreviews(morePreviewSize, unitSystem),
        moreExitsAvailable = exits.size > morePreviewSize,
        parentRegion = region?.skiTourRegionPreviewModel?.toSkiTourRegionPreviewdata(unitSystem),
    )
}

/**
 * take keeps the first count routes in their server order, and a shorter list is returned whole.
 */
private fun List<SkiTourRoutePreviewModel>.toPreviews(count: Int, unitSystem: UnitSystem): ImmutableList<SkiTourRoutePreviewData> =
    take(count).map { it.toSkiTourRoutePreviewData(unitSystem) }.toImmutableList()
