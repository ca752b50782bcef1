/*
 * Turns ski-tour route data from two sources into the screen's content models: map tile features
 * and the route-details query result both produce the same offline content, while the query result
 * alone also yields the richer online content. Every distance, elevation and snowfall figure
 * passes through the caller's unit system, and its matching unit labels are stored beside it. The
 * online mapping reuses the preview mapping below for related routes, so both share the same
 * conversion rules. Missing names become empty strings, missing numbers stay null rather than
 * zero, and missing collections become empty persistent lists.
 */
package com.galrotra.galrotra.ski.ui.route.util

import com.mapbox.geojson.LineString
import com.galrotra.backcountry.common.domain.toAvalancheForecastData
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toElevationProfile
import com.galrotra.backcountry.common.domain.toSlopeAspectCompassDirectionList
import com.galrotra.backcountry.common.domain.toSnotelPreviewData
import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.toBackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.toSkiTourRouteType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.util.adjustedDistance
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.getDistanceUnits
import com.galrotra.backcountry.common.util.getElevationUnits
import com.galrotra.backcountry.common.util.getSnowfallUnits
import com.galrotra.backcountry.ski.domain.toSkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.toSkiTourRoutePromotion
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.ski.ui.region.util.toSkiTourRegionPreviewdata
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOfflineContent
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZonePreviewData
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Reads the route's tile feature by its property keys. Numeric properties are widened to Double
 * before unit adjustment, and an absent property gives null, not zero. The ATES rating arrives as
 * text, so a non-numeric value reaches fromLevelRank as null.
 */
fun RequestedFeature.toSkiTourRouteOfflineContent(unitSystem: UnitSystem): SkiTourRouteOfflineContent {
    return SkiTourRouteOfflineContent(
        name = feature.getStringProperty("label") ?: "",
        location = feature.getStringProperty("data:start_point")?.toONXPoint(),
        routeShape = BackcountryRouteShape.fromTileName(feature.getStringProperty("data:route_type")),
        routeType = SkiTourRouteType.fromTileValue(feature.getStringProperty("data:ski_route_type")),
        atesLevel = AtesLevel.fromLevelRank(feature.getStringProperty("data:ates_rating")?.toIntOrNull()),
        distanceUnits = unitSystem.getDistanceUnits(),
        distance = feature.getNumberProperty("data:length")?.let { unitSystem.adjustedDistance(it.toDouble()) },
        elevationUnits = unitSystem.getElevationUnits(),
        totalElevationGain = feature.getNumberProperty("data:elevation_gain")?.let { unitSystem.adjustedElevation(it.toDouble()) },
        totalElevationLoss = feature.getNumberProperty("data:elevation_loss")?.let { unitSystem.adjustedElevation(it.toDouble()) },
        maxElevation = feature.getNumberProperty("data:elevation_max")?.let { unitSystem.adjustedElevation(it.toDouble()) },
        minElevation = feature.getNumberProperty("data:elevation_min")?.let { unitSystem.adjustedElevation(it.toDouble()) },
    )
}

/**
 * Fills the same fields as the tile-feature mapping, from the query model instead, so either
 * source can back the offline part of the screen.
 */
fun SkiTourRouteDetailsQueryByIdQuery.SnowRoute.toSkiTourRouteOfflineContent(unitSystem: UnitSystem): SkiTourRouteOfflineContent {
    return SkiTourRouteOfflineContent(
        name = name ?: "",
        location = location?.toONXPoint(),
        routeShape = pathKind?.toBackcountryRouteShape(),
        routeType = purpose.toSkiTourRouteType(),
        atesLevel = AtesLevel.fromLevelRank(atesRating),
        distanceUnits = unitSystem.getDistanceUnits(),
        distance = length?.let { unitSystem.adjustedDistance(it.toDouble()) },
        elevationUnits = unitSystem.getElevationUnits(),
        totalElevationGain = elevationGain?.let { unitSystem.adjustedElevation(it.toDouble()) },
        totalElevationLoss = elevationLoss?.let { unitSystem.adjustedElevation(it.toDouble()) },
        maxElevation = elevationMax?.let { unitSystem.adjustedElevation(it.toDouble()) },
        minElevation = elevationMin?.let { unitSystem.adjustedElevation(it.toDouble()) },
    )
}

fun SkiTourRouteDetailsQueryByIdQuery.SnowRoute.toSkiTourRouteOnlineContent(unitSystem: UnitSystem): SkiTourRouteOnlineContent {
    // Captured so that each related-route list can drop this route itself. Otherwise the route
    // would appear among the descents, approaches or exits of its own parent zone.
    val routeId = this.id
    // Caps each related-route preview at three entries, and the matching "more" flag is true only
    // above that cap. For example, 5 other descents show 3 with the flag true, while exactly 3
    // show 3 with the flag false. The count is taken before mapNotNull drops entries without a
    // preview model, so fewer than three may appear.
    val morePreviewSize = 3
    // Only the first telemetry site feeds the recent-accumulation and snow-depth fields below. All
    // sites still go into the snotels list.
    val snotelPreviewData = this.snowTelemetrySites?.firstOrNull()?.snotelPreviewModel
    // Gathers descents from every parent zone into one list, and flatMap keeps a route listed
    // under two zones twice. With no zones the result is null, which later yields an empty list
    // and a false flag.
    val descents = this.snowZones?.flatMap {
        it.descentsConnection?.edges.orEmpty()
    }?.filterNot { it.node?.id == routeId }
    // Approaches follow the same gathering, self-exclusion and null rules as descents.
    val approaches = this.snowZones?.flatMap {
        it.approachesConnection?.edges.orEmpty()
    }?.filterNot { it.node?.id == routeId }
    // Exits follow the same gathering, self-exclusion and null rules as descents.
    val exits = this.snowZones?.flatMap {
        it.exitsConnection?.edges.orEmpty()
    }?.filterNot { it.node?.id == routeId }
    // The publisher preview prefers the first guide and falls back to the publisher only when that
    // yields null. An elevation profile is built only when the geometry is a LineString, and a
    // missing length is passed as 0.0 meters. The promotion is the first reason that converts to a
    // non-null value.
    return SkiTourRouteOnlineContent(
        id = id,
        isFavorited = favorited,
        photos = photos.mapNotNull { it.backcountryPhotoModel.toBCPhoto() }.toImmutableList(),
        routePromotion = promotionReasons?.firstNotNullOfOrNull { it.toSkiTourRoutePromotion() },
        publisherPreview = guides.firstOrNull()?.backcountryGuidePreviewModel?.toSkiTourPublisherPreviewData() ?: publisher?.backcountryPublisherPreviewModel?.toSkiTourPublisherPreviewData(),
        accessIssues = accessInformation,
        hazards = avalancheInformation,
        elevationProfile = (elevationProfile as? LineString)?.toElevationProfile(
            unitSystem = unitSystem,
            lengthMeters = length ?: 0.0
        ),
        description = description,
        exitDirections = exitDescription,
        avalancheForecasts = avalancheForecasts?.mapNotNull { item ->
            item?.avalancheForecastModel?.toAvalancheForecastData()
        }?.toImmutableList() ?: persistentListOf(),
        aspects = aspects?.toSlopeAspectCompassDirectionList()?.toImmutableList() ?: persistentListOf(),
        cesRating = cesRating,
        snotels = snowTelemetrySites?.mapNotNull { item ->
            item?.snotelPreviewModel?.toSnotelPreviewData(unitSystem)
        }?.toImmutableList() ?: persistentListOf(),
        snowfallUnits = unitSystem.getSnowfallUnits(),
        recentSnowAccumulation = snotelPreviewData?.snowAccumulation?.value?.let { unitSystem.adjustedSnowfall(it.toDouble()) },
        snowDepth = snotelPreviewData?.snowDepth?.let { unitSystem.adjustedSnowfall(it.toDouble()) },
        descentRoutes = descents?.take(morePreviewSize)?.mapNotNull { item ->
            item.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(
                unitSystem
            )
        }?.toImmutableList() ?: persistentListOf(),
        moreDescentsAvailable = (descents?.size ?: 0) > morePreviewSize,
        approachRoutes = approaches?.take(morePreviewSize)?.mapNotNull { item ->
            item.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(
                unitSystem
            )
        }?.toImmutableList() ?: persistentListOf(),
        moreApproachesAvailable = (approaches?.size ?: 0) > morePreviewSize,
        exitRoutes = exits?.take(morePreviewSize)?.mapNotNull { item ->
            item.node?.skiTourRoutePreviewModel?.toSkiTourRoutePreviewData(
                unitSystem
            )
        }?.toImmutableList() ?: persistentListOf(),
        moreExitsAvailable = (exits?.size ?: 0) > morePreviewSize,
        parentRegion = this.snowRegions?.firstOrNull()?.skiTourRegionPreviewModel?.toSkiTourRegionPreviewdata(unitSystem),
        parentZones = snowZones?.map { it.skiTourZonePreviewModel.toSkiTourZonePreviewData(unitSystem) }?.toImmutableList()
            ?: persistentListOf()
    )
}

/**
 * Builds the compact card used for related routes in the online content. A missing rich place
 * gives an empty richContentId, the photo is the first one that converts, and the avalanche
 * severity comes from only the first forecast's danger rating. Length and gain or loss are
 * unit-adjusted the same way as in the full mappings.
 */
fun SkiTourRoutePreviewModel.toSkiTourRoutePreviewData(unitSystem: UnitSystem): SkiTourRoutePreviewData {
    return SkiTourRoutePreviewData(
        id = id,
        richContentId = richPlace?.id ?: "",
        name = name ?: "",
        routeType = purpose.toSkiTourRouteType(),
        promotion = promotionReasons?.firstNotNullOfOrNull { it.toSkiTourRoutePromotion() },
        photo = photos.firstNotNullOfOrNull { it.backcountryPhotoModel.toBCPhoto() },
        avalancheForecast = AvalancheSeverity.fromRating(avalancheForecasts?.firstOrNull()?.dangerRating),
        aspects = aspects?.toSlopeAspectCompassDirectionList()?.toImmutableList()
            ?: persistentListOf(),
        atesLevel = AtesLevel.fromLevelRank(atesRating),
        distanceUnits = unitSystem.getDistanceUnits(),
        length = length?.let { unitSystem.adjustedDistance(it.toDouble()) },
        elevationUnits = unitSystem.getElevationUnits(),
        totalElevationGain = elevationGain?.let { unitSystem.adjustedElevation(it.toDouble()) },
        totalElevationLoss = elevationLoss?.let { unitSystem.adjustedElevation(it.toDouble()) }
    )
}

// Parses a "[a, b]" tile value; the point is built with the two values in reverse order.
private fun String.toONXPoint(): ONXPoint? {
    // Splits only on a comma followed by a space. For example, "[10.5, 46.2]" gives 10.5 and 46.2,
    // but "[10.5,46.2]" stays a single token that fails to parse.
    val coordinates = this.removeSurrounding("[", "]")
        .split(", ")
        .mapNotNull { it.toDoubleOrNull() }
    // Anything other than exactly two parsed numbers yields null. For "[10.5, 46.2]" the point is
    // built as ONXPoint(46.2, 10.5).
    return if (coordinates.size == 2) ONXPoint(coordinates[1], coordinates[0]) else null
}
