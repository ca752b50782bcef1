package com.galrotra.galrotra.ski.ui.zone.util

import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toSlopeAspectCompassDirectionList
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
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
