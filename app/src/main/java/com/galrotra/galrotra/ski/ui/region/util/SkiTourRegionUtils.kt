/*
 * Turns ski tour region data from a map feature or from GraphQL query models into UI state for
 * region screens. Offline content needs only an id, a name and a location, and both a map feature
 * and a region query result can supply it. Online content and preview data add photos, publisher,
 * zones, avalanche forecasts and snow sensor readings. Each snow value passes through the unit
 * system's snowfall adjustment and is paired with that system's snowfall units, so numbers and
 * labels match.
 */
package com.galrotra.galrotra.ski.ui.region.util

import com.galrotra.backcountry.common.domain.toAvalancheForecastData
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toSnotelPreviewData
import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.getSnowfallUnits
import com.galrotra.backcountry.ski.domain.toSkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.common.geometry.toONXGeometry
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.utils.getCentroid
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOfflineContent
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOnlineContent
import com.galrotra.galrotra.ski.ui.zone.util.toSkiTourZonePreviewData
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * A missing id or name becomes an empty string; the location is the centroid of the feature
 * geometry, or null when the feature has no geometry.
 */
internal fun RequestedFeature.toSkiTourRegionOfflineContent() = SkiTourRegionOfflineContent(
    id = feature.id() ?: "",
    name = feature.getStringProperty("name") ?: "",
    location = feature.geometry()?.toONXGeometry()?.getCentroid()
)

/**
 * Same offline shape as the map feature version, but the location converts directly from the
 * region's point rather than from a centroid.
 */
internal fun SkiTourRegionDetailsQueryByIdQuery.SnowRegion.toSkiTourRegionOfflineContent() = SkiTourRegionOfflineContent(
    id = id,
    name = name ?: "",
    location = location?.toONXPoint()
)

/**
 * The guide preview wins over the publisher preview; the publisher is used only when there is no
 * first guide. zoneCount comes from the connection's count, but moreZonesAvailable counts the
 * returned edges, so 5 edges give 3 previews and true, while 3 edges give false.
 */
internal fun SkiTourRegionDetailsQueryByIdQuery.SnowRegion.toSkiTourRegionOnlineContent(unitSystem: UnitSystem): SkiTourRegionOnlineContent {
    // Only the first telemetry site feeds the headline accumulation and depth; with sites A and B,
    // the figures come from A while snotels lists both.
    val snotelPreviewModel = snowTelemetrySites?.firstOrNull()?.snotelPreviewModel

    return SkiTourRegionOnlineContent(
        isFavorited = favorited,
        photos = photos.mapNotNull { photo -> photo.backcountryPhotoModel.toBCPhoto() }.toImmutableList(),
        publisherPreview = guides.firstOrNull()?.backcountryGuidePreviewModel?.toSkiTourPublisherPreviewData()
            ?: publisher?.backcountryPublisherPreviewModel?.toSkiTourPublisherPreviewData(),
        zoneCount = zonesConnection?.count,
        hazards = avalancheInformation,
        description = description,
        needToKnow = advice,
        gettingThere = arrivalDirections,
        exitDirections = departureDirections,
        // At most three zones are previewed; more than three enables the show-all action
        zonePreviews = zonesConnection?.edges
            ?.take(3)
            ?.mapNotNull { it.node?.skiTourZonePreviewModel?.toSkiTourZonePreviewData(unitSystem) }
            ?.toImmutableList() ?: persistentListOf(),
        moreZonesAvailable = (zonesConnection?.edges?.size ?: 0) > 3,
        avalancheForecasts = avalancheForecasts?.map { it.avalancheForecastModel.toAvalancheForecastData() }?.toImmutableList() ?: persistentListOf(),
        snotels = snowTelemetrySites?.map { it.snotelPreviewModel.toSnotelPreviewData(unitSystem) }?.toImmutableList() ?: persistentListOf(),
        snowfallUnits = unitSystem.getSnowfallUnits(),
        recentSnowAccumulation = snotelPreviewModel?.snowAccumulation?.value?.let { unitSystem.adjustedSnowfall(it.toDouble()) },
        snowDepth = snotelPreviewModel?.snowDepth?.let { unitSystem.adjustedSnowfall(it.toDouble()) },
    )
}

/**
 * The danger rating comes from the first forecast only; when there are no forecasts, fromRating
 * receives null.
 */
internal fun SkiTourRegionPreviewModel.toSkiTourRegionPreviewdata(unitSystem: UnitSystem): SkiTourRegionPreviewData {
    // As in the online content, the snow figures come from the first site only, and both stay null
    // when there are no sites.
    val site = snowTelemetrySites?.firstOrNull()

    return SkiTourRegionPreviewData(
        regionId = id,
        regionName = name ?: "",
        dangerRating = AvalancheSeverity.fromRating(avalancheForecasts?.firstOrNull()?.dangerRating),
        zoneCount = zonesConnection?.count,
        snowfallUnits = unitSystem.getSnowfallUnits(),
        snowAccumulation = site?.snowAccumulation?.value?.let { unitSystem.adjustedSnowfall(it.toDouble()) },
        snowDepth = site?.snowDepth?.let { unitSystem.adjustedSnowfall(it.toDouble()) },
    )
}
