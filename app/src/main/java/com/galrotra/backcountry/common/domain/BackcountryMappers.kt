/*
 * Converts backcountry models returned by the graph API into the app's UI and elevation models,
 * scaling measurements to the caller's unit system along the way. Each function is a standalone
 * extension with no shared state. A missing optional input becomes null, an empty string or a
 * default icon rather than an error.
 */
package com.galrotra.backcountry.common.domain

import com.mapbox.geojson.LineString
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.adjustedSnowfall
import com.galrotra.backcountry.common.util.adjustedTemperature
import com.galrotra.backcountry.common.util.getDistanceUnits
import com.galrotra.backcountry.common.util.getElevationUnits
import com.galrotra.backcountry.common.util.getSnowfallUnits
import com.galrotra.backcountry.common.util.getTemperatureUnits
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.AvalancheSeverity
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.supergraph.fragment.AvalancheForecastModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.SnotelPreviewModel
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.ui.compose.customcomposables.BCPhoto
import com.galrotra.ui.compose.customcomposables.ComposeImage

import kotlinx.datetime.toKotlinInstant

/**
 * A null receiver, or one with no icon content URL, falls back to the bundled generic guidebook
 * author icon.
 */
fun BackcountryPublisherPreviewModel?.getAttributorIcon(): ComposeImage =
    (this?.icon?.contentUrl?.let {
        ComposeImage.ComposePhotoResource(url = it)
    } ?: ComposeImage.ComposeIconResource(resource = R.drawable.ic_guidebook_generic_author))

/**
 * Altitudes become the elevation samples and coordinates become map points. Both are read from the
 * same coordinate list, and lengthMeters is passed through as the total profile length in Float.
 */
fun LineString.toElevationProfile(
    unitSystem: UnitSystem,
    lengthMeters: Double,
): ElevationProfile = ElevationProfile.createElevationProfile(
    this.coordinates().mapNotNull { it?.altitude()?.toFloat() },
    lengthMeters.toFloat(),
    this.coordinates().mapNotNull { it?.toONXPoint() },
    unitSystem.getDistanceUnits(),
    unitSystem.getElevationUnits(),
    false,
)

/**
 * The severity comes from AvalancheSeverity.fromRating applied to the raw dangerRating. A null
 * issuedAt stays null, and any other value is converted to a java.time Instant and then to a
 * kotlinx Instant.
 */
fun AvalancheForecastModel.toAvalancheForecastData(): AvalancheForecastData {
    return AvalancheForecastData(
        severity = AvalancheSeverity.fromRating(dangerRating),
        forecastDescription = name,
        forecastUrl = url,
        issuedAt = issuedAt?.toInstant()?.toKotlinInstant()
    )
}

/**
 * Each numeric reading is converted to Double and scaled by the unit system only when present, so
 * a missing reading stays null instead of becoming zero. The unit labels are always filled from
 * the unit system, and a null stationId becomes an empty string.
 */
fun SnotelPreviewModel.toSnotelPreviewData(unitSystem: UnitSystem): SnotelPreviewData {
    return SnotelPreviewData(
        stationId = stationId.orEmpty(),
        snotelName = name,
        elevationUnits = unitSystem.getElevationUnits(),
        elevationValue = elevation?.toDouble()?.let { unitSystem.adjustedElevation(it) },
        snowDepthUnits = unitSystem.getSnowfallUnits(),
        snowDepthValue = snowDepth?.toDouble()?.let { unitSystem.adjustedSnowfall(it) },
        twoWeekAccumulationValue = snowAccumulation.value?.toDouble()
            ?.let { unitSystem.adjustedSnowfall(it) },
        temperatureUnits = unitSystem.getTemperatureUnits(),
        todaysHigh = airTemperature.high?.toDouble()
            ?.let { unitSystem.adjustedTemperature(it) },
        todaysLow = airTemperature.low?.toDouble()
            ?.let { unitSystem.adjustedTemperature(it) },
    )
}

/**
 * Returns null when the photo has no content URL, which lets callers drop photos that have nothing
 * to display.
 */
fun BackcountryPhotoModel.toBCPhoto(): BCPhoto? =
    contentUrl?.let {
        BCPhoto(
            id = id,
            url = it,
            caption = caption
        )
    }

/**
 * Duplicates are kept in input order, so [N, N] gives [N, N]. UNKNOWN__ values are ignored, and an
 * empty list gives an empty result.
 */
fun List<SlopeAspect>.toSlopeAspectCompassDirectionList(): List<SlopeAspectCompassDirection> {
    val slopeAspects = mutableListOf<SlopeAspectCompassDirection>()

    this.forEach {
        when (it) {
            // This is a non-local return out of the whole function from inside the inline forEach.
            // Any ALL, even in [N, ALL], yields every compass direction no matter what the other
            // elements are.
            SlopeAspect.ALL -> return SlopeAspectCompassDirection.entries
            SlopeAspect.N -> slopeAspects.add(SlopeAspectCompassDirection.N)
            SlopeAspect.NE -> slopeAspects.add(SlopeAspectCompassDirection.NE)
            SlopeAspect.E -> slopeAspects.add(SlopeAspectCompassDirection.E)
            SlopeAspect.SE -> slopeAspects.add(SlopeAspectCompassDirection.SE)
            SlopeAspect.S -> slopeAspects.add(SlopeAspectCompassDirection.S)
            SlopeAspect.SW -> slopeAspects.add(SlopeAspectCompassDirection.SW)
            SlopeAspect.W -> slopeAspects.add(SlopeAspectCompassDirection.W)
            SlopeAspect.NW -> slopeAspects.add(SlopeAspectCompassDirection.NW)
            SlopeAspect.UNKNOWN__ -> {} // no-op
        }
    }

    return slopeAspects
}
