/*
 * Extension helpers that update DiscoverTrailsState through copy, and mappers that turn place and
 * snow region previews into discover display models. Each with* or setSearching call returns a new
 * state and leaves the receiver unchanged; withSnowRegions and withClimbAreas also clear
 * isSearching. The per-preview helpers (photo, hours, difficulty, distance, elevation) feed the
 * place toComposeDisplay, which hands handleVerticalSpecificBehavior one lambda per vertical. The
 * snow region mapper converts telemetry meters into centimeters or inches and formats them with
 * getFormattedDepth.
 */
package com.galrotra.galrotra.discover.discovertrails

import android.content.Context

import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.guidebook.RegionId
import com.galrotra.galrotra.mountainproject.ui.model.ClimbAreaListItemData
import com.galrotra.common.units.Meter
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.core.measurement.ui.R as MeasurementR
import com.galrotra.map.MapMode
import com.galrotra.galrotra.R
import com.galrotra.galrotra.discover.recycler.nearbytrail.DiscoverNearbyTrailItem
import com.galrotra.galrotra.discover.recycler.nearbytrail.FeatureItem
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackCountryAdventureDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverBackcountrySkiRouteDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverDisplay
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverOffroadAdventureDisplay
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.featurequery.richcontent.richcontent.toGuideBookOrigin
import com.galrotra.galrotra.guidebook.StringOrResource
import com.galrotra.galrotra.guidebook.ui.GuideBookRegionItemDisplay
import com.galrotra.galrotra.guidebook.ui.GuideBookRegionStatDisplay
import com.galrotra.galrotra.guidebook.utcToRecencyDisplay
import com.galrotra.galrotra.guidebook.toStringOrResource
import com.galrotra.galrotra.tracks.fieldformatters.FormattedGain
import com.galrotra.galrotra.tracks.fieldformatters.format
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.purchase.Subscription
import com.galrotra.supergraph.fragment.BikeRouteFavoriteModel
import com.galrotra.supergraph.fragment.HikeRouteFavoriteModel
import com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.fragment.SnowRegionPreviewModel
import com.galrotra.supergraph.fragment.SnowRouteFavoriteModel
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.ui.compose.customcomposables.ComposeImage

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.ZonedDateTime

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import timber.log.Timber

/**
 * Keeps only DiscoverNearbyTrailItem entries and drops other FeatureItem subtypes, so a list
 * holding none of them gives an empty areaTrails.
 */
fun DiscoverTrailsState.withFeatures(features: List<FeatureItem>): DiscoverTrailsState {
    val trailsInArea = features.filterIsInstance<DiscoverNearbyTrailItem>()
    return copy(areaTrails = trailsInArea)
}

/**
 * A null result becomes an empty list, so noPlacesOrTrailsFound can test isEmpty without a null
 * check.
 */
fun DiscoverTrailsState.withPlaces(places: List<RichContentPlacePreview>?): DiscoverTrailsState {
    return copy(places = places ?: listOf())
}

/**
 * Results arriving end the search, and a null list also clears isSearching and stores an empty
 * persistent list.
 */
fun DiscoverTrailsState.withSnowRegions(snowRegions: List<SnowRegionPreviewModel>?): DiscoverTrailsState {
    return copy(isSearching = false, snowRegions = snowRegions?.toImmutableList() ?: persistentListOf())
}

/**
 * Like withSnowRegions, a null list still clears isSearching and leaves an empty climbAreas.
 */
fun DiscoverTrailsState.withClimbAreas(climbAreas: List<ClimbAreaListItemData>?): DiscoverTrailsState {
    return copy(isSearching = false, climbAreas = climbAreas ?: listOf())
}

/**
 * CLIMB mode always yields false, even for a basic subscription; a null mapMode counts as not
 * CLIMB.
 */
fun DiscoverTrailsState.withSubscription(subscription: Subscription, mapMode: MapMode?): DiscoverTrailsState {
    return copy(hasBasicSubscription = subscription.isBasic() && (mapMode != MapMode.CLIMB))
}

fun DiscoverTrailsState.setSearching(isSearching: Boolean): DiscoverTrailsState {
    return copy(isSearching = isSearching)
}

/**
 * True only when both lists are empty; places alone or trails alone keep it false.
 */
fun DiscoverTrailsState.noPlacesOrTrailsFound(): Boolean {
    return places.isEmpty() && areaTrails.isEmpty()
}

/**
 * Only these four exact, case-sensitive labels are shortened; any other text, and null, is
 * returned unchanged.
 */
fun snipDifficultyText(difficulty: String?): String? {
    return when (difficulty) {
        "Very Strenuous" -> "V. Strenuous"
        "Intermediate/Difficult" -> "Int./Difficult"
        "Easy/Intermediate" -> "Easy/Int."
        "Extremely Difficult" -> "Ext. Difficult"
        else -> difficulty
    }
}


internal fun BikeRouteFavoriteModel.toRichContentPlacePreview(): RichContentPlacePreview? {
    return richPlace?.richContentPlacePreview
}

internal fun HikeRouteFavoriteModel.toRichContentPlacePreview(): RichContentPlacePreview? {
    return richPlace?.richContentPlacePreview
}

internal fun SnowRouteFavoriteModel.toRichContentPlacePreview(): RichContentPlacePreview? {
    return richPlace?.richContentPlacePreview
}

/**
 * Only cross-country ski or snowshoe flags count here, unlike isFeaturedSnowTrail, which also
 * accepts backcountrySkiBoard; a missing preview or attributes gives false.
 */
internal fun SnowRouteFavoriteModel.isRouteTypeSnowActivity(): Boolean {
    return toRichContentPlacePreview()?.attributes?.let {
        it.crossCountrySki == true || it.snowshoeMicrospike == true
    } == true
}

internal fun OffroadRouteFavoriteModel.toRichContentPlacePreview(): RichContentPlacePreview? {
    return richPlace?.richContentPlacePreview
}

internal fun SnowmobileRouteFavoriteModel.toRichContentPlacePreview(): RichContentPlacePreview? {
    return richPlace?.richContentPlacePreview
}

/**
 * Needs category "adventures" plus at least one of three snow flags set to true; null flags count
 * as false because of the == true checks.
 */
internal val RichContentPlacePreview.isFeaturedSnowTrail: Boolean
    get() {
        return (
                category == "adventures" && (
                        attributes.backcountrySkiBoard == true ||
                                attributes.crossCountrySki == true ||
                                attributes.snowshoeMicrospike == true
                        )
                )
    }

/**
 * Returns a string resource id or null. The order of checks decides ties: a place flagged both
 * backcountrySkiBoard and crossCountrySki gets ski touring.
 */
internal fun RichContentPlacePreview.toSnowActivity(): Int? {
    if (category == "adventures") {
        return when {
            attributes.backcountrySkiBoard == true -> R.string.rich_content_activity_ski_touring
            attributes.crossCountrySki == true -> R.string.rich_content_activity_xc_skiing
            attributes.snowshoeMicrospike == true -> R.string.rich_content_activity_snow_shoeing
            else -> null
        }
    } else {
        return null
    }
}

/**
 * Falls back in three steps: the first attachment photo URL, then the route's first photo
 * contentUrl, then a bundled drawable id, so the result is either a String or an Int. ".tiff" is
 * replaced before ".tif" so "a.tiff" becomes "a.jpg" rather than "a.jpgf"; "https:" does not
 * contain "http:" and is left alone.
 */
internal fun RichContentPlacePreview.firstPhotoOrPlaceholder(): Any? =
    attachments.photos.firstOrNull()?.url?.replace(".tiff", ".jpg")?.replace(".tif", ".jpg")?.replace("http:", "https:") ?: route?.photos?.firstOrNull()?.contentUrl ?: R.drawable.featured_generic_image_single

/**
 * Null when the place has no length, which makes formattedDistance and the offroad distance text
 * fall through as well.
 */
internal fun RichContentPlacePreview.distanceInMeters(): Distance? =
    attributes.lengthInMeters?.let { meters ->
        Distance(meters.toDouble(), DistanceUnit.METER)
    }

internal fun RichContentPlacePreview.hikeHours(): Double? =
    attributes.hikeHours?.let {
        // Building the BigDecimal from the string keeps the decimal text rather than the binary
        // double; UP rounds away from zero at one decimal, so 2.31 gives 2.4 and 2.3 stays 2.3.
        BigDecimal(it.toString()).setScale(1, RoundingMode.UP).toDouble()
    }

/**
 * Rounds up to whole hours, so 1.2 gives 2 and 3.0 stays 3.
 */
internal fun RichContentPlacePreview.motorHours(): Int? =
    attributes.motorHours?.let { ceil(it.toDouble()).toInt() }

/**
 * The bike flag takes priority and uses difficultyRating; otherwise a backpacking place uses
 * hikeDifficultyDisplay, and all others use difficultyRating before the text is shortened.
 */
internal fun RichContentPlacePreview.displayDifficulty(): String? =
    attributes.let { attrs ->
        val difficultyRating =
            if (attrs.bike == true) attrs.difficultyRating else if (attrs.hikeBackpack == true) attrs.hikeDifficultyDisplay else attrs.difficultyRating
        snipDifficultyText(difficultyRating)
    }

internal val RichContentPlacePreview.isHikeBackpack: Boolean?
    get() = attributes.hikeBackpack

internal fun RichContentPlacePreview.routeType(): String? =
    attributes.routeType

/**
 * Null at the first missing step. The default card passes 1 here, while the offroad card passes
 * maxDecimalPlaces = 0.
 */
internal fun RichContentPlacePreview.formattedDistance(unitSystem: UnitSystem, context: Context): String? {
    return distanceInMeters()
        ?.convertTo(unitSystem)
        ?.getFormattedDistanceMajor(1)
        ?.getDistanceWithUnitsString(context)
}

/**
 * Null when the place has no elevationGain.
 */
internal fun RichContentPlacePreview.formattedElevationGain(unitSystem: UnitSystem, context: Context): String? {
    return attributes.elevationGain?.let {
        FormattedGain(it.toDouble(), 0, unitSystem).format(context)
    }
}

// Elevation loss is only shown for featured snow trails.
internal fun RichContentPlacePreview.formattedElevationLoss(unitSystem: UnitSystem, context: Context): String? {
    // Even for a featured snow trail the result is null when elevationLoss is absent.
    return if (isFeaturedSnowTrail) {
        attributes.elevationLoss?.let {
            FormattedGain(it.toDouble(), 0, unitSystem).format(context)
        }
    } else {
        null
    }
}

/**
 * A missing route or promotionReasons list gives false.
 */
internal val RichContentPlacePreview.isLocalExpertClassic: Boolean
    get() = route?.promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) ?: false

/**
 * Unlike the preview property, this yields null rather than false when the route or its reasons
 * are missing, so callers must handle null.
 */
internal val RichContentPlaceModel.isRecommendedRoute: Boolean?
    get() = route?.promotionReasons?.contains(RoutePromotionReason.RECOMMENDED)

/**
 * promotionReasons is non-null here, so no fallback is needed.
 */
internal val RichContentPlace.isLocalExpertClassic: Boolean
    get() = promotionReasons.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY)

/**
 * True if at least one preview is a local expert classic; an empty list gives false.
 */
internal fun List<RichContentPlacePreview>.hasLocalExpertClassic(): Boolean =
    any { it.isLocalExpertClassic }

/**
 * Produces one card per preview, in input order, except where the vertical handler yields null.
 */
internal fun List<RichContentPlacePreview>.toComposeDisplay(
    context: Context,
    origin: FeatureQueryDiscoverOrigin,
    forceDefaultAdventureDisplay: Boolean,
): List<DiscoverDisplay> {
    // The unit system is read from shared preferences again for every preview. In the ski card
    // branch, route elevation values win over the place attributes, which are used only when the
    // route lacks them.
    return mapNotNull { routePreview ->
        val unitSystem = UnitSystem.fromSharedPreferences(context)
        // Offroad has its own card; this build's other verticals (hunt, backcountry, outdoors)
        // get the default one.
        val onDefaultVertical: () -> DiscoverDisplay = {
                val routeId = routePreview.route?.id
                if (
                    routeId != null &&
                    routePreview.attributes.backcountrySkiBoard == true &&
                    !forceDefaultAdventureDisplay
                ) {
                    // backcountrySkiTrailPreview requires a route Id.
                    DiscoverBackcountrySkiRouteDisplay(
                        id = routeId,
                        richContentPlaceId = routePreview.id,
                        name = routePreview.route?.name ?: routePreview.name,
                        purpose = routePreview.route?.onSnowRoute?.purpose ?: SnowRoutePurpose.UNKNOWN__,
                        atesRating = routePreview.route?.onSnowRoute?.atesRating,
                        length = routePreview.route?.length,
                        elevationGain = routePreview.route?.elevationGain ?: routePreview.attributes.elevationGain,
                        elevationLoss = routePreview.route?.elevationLoss ?: routePreview.attributes.elevationLoss,
                        slopeMax = routePreview.route?.onSnowRoute?.slopeMax,
                        origin = origin.toGuideBookOrigin() ?: Origin.DISCOVER,
                        unitSystem = unitSystem,
                    )
                } else {
                    // Reached when the route id is null, backcountrySkiBoard is not true, or
                    // forceDefaultAdventureDisplay is set; for example, a ski place without a
                    // route still gets this card.
                    DiscoverBackCountryAdventureDisplay(
                        place = routePreview,
                        thumbnail = routePreview.firstPhotoOrPlaceholder(),
                        time = routePreview.hikeHours(),
                        difficulty = routePreview.displayDifficulty(),
                        distance = routePreview.formattedDistance(unitSystem, context),
                        elevationGain = routePreview.formattedElevationGain(unitSystem, context),
                        elevationLoss = routePreview.formattedElevationLoss(unitSystem, context),
                        snowActivity = routePreview.toSnowActivity(),
                        isLocalExpertClassic = routePreview.isLocalExpertClassic,
                        origin = origin,
                    )
                }
        }
        // For offroad, the rating is technicalRatingAggregate when it is above zero, else
        // technicalRating; an aggregate of 0 with technicalRating 3 shows 3, and a null aggregate
        // is treated as 0.
        handleVerticalSpecificBehavior(
            onHunt = onDefaultVertical,
            onOffroad = {
                val difficulty = if ((routePreview.attributes.technicalRatingAggregate ?: 0) > 0) routePreview.attributes.technicalRatingAggregate else routePreview.attributes.technicalRating
                val distance = buildString {
                    // Whole-number distance in the major unit; when the length is missing, only
                    // the space and the unit label remain.
                    append(
                        routePreview.distanceInMeters()
                            ?.convertTo(unitSystem)
                            ?.let { it.getFormattedDistanceMajor(maxDecimalPlaces = 0)?.distance } ?: "",
                    )
                    append(" ")
                    // The label comes from toRouteDistanceLabel: kilometers for metric, miles
                    // otherwise.
                    append(context.getString(unitSystem.toRouteDistanceLabel()))
                }

                DiscoverOffroadAdventureDisplay(
                    place = routePreview,
                    thumbnail = routePreview.firstPhotoOrPlaceholder(),
                    distance = distance,
                    time = routePreview.motorHours(),
                    rating = difficulty,
                    origin = origin,
                )
            },
            onBackcountry = onDefaultVertical,
            onOutdoors = onDefaultVertical,
        )
    }
}

/**
 * Each region maps to exactly one item; nothing is filtered out.
 */
internal fun List<SnowRegionPreviewModel>.toComposeDisplay(
    userUnit: UnitSystem,
    now: ZonedDateTime,
): List<GuideBookRegionItemDisplay> {
    // Only the first telemetry site is read, and the same snapshot feeds recency, depth,
    // accumulation and site name.
    return map { model ->
        val telemetry = model.snowTelemetrySites?.getOrNull(0)?.snowTelemetrySitePreviewModel

        // Only the first guide's cover photo and the first avalanche forecast are used; a region
        // with no forecast gets dangerRating -1.
        GuideBookRegionItemDisplay(
            title = model.name.orEmpty(),
            id = RegionId(model.id),
            image = ComposeImage.ComposePhotoResource(model.guides.getOrNull(0)?.coverPhoto?.contentUrl),
            lastReportRecencyDisplay = toStringOrResource(
                telemetry?.lastObservationAt.utcToRecencyDisplay(now = now),
                R.string.snotel_recency_data_offline,
            ),
            avalancheRegionStat = GuideBookRegionStatDisplay.Avalanche(
                dangerRating = model.avalancheForecasts?.getOrNull(0)?.dangerRating ?: -1,
            ),
            snowDepth = GuideBookRegionStatDisplay.SnowDepth(
                amount = getFormattedDepth(telemetry?.snowDepth.metersToSnowMeasure(userUnit)),
                unit = StringOrResource.Resource(
                    if (userUnit == UnitSystem.METRIC) {
                        // The unit label matches metersToSnowMeasure, which gives centimeters for
                        // metric.
                        MeasurementR.string.centimeters_abbreviation
                    } else {
                        MeasurementR.string.inches_abbreviation
                    },
                ),
            ),
            accumulation = GuideBookRegionStatDisplay.Accumulation(
                amount = getFormattedDepth(telemetry?.snowAccumulation?.value.metersToSnowMeasure(userUnit)),
                unit = StringOrResource.Resource(
                    if (userUnit == UnitSystem.METRIC) {
                        // Same unit choice as snow depth, since accumulation goes through the same
                        // conversion.
                        MeasurementR.string.centimeters_abbreviation
                    } else {
                        MeasurementR.string.inches_abbreviation
                    },
                ),
            ),
            telemetrySite = telemetry?.name.takeIf { it.isNotNullNorBlank() } ?: "--",
            lastObservationAt = null,
        )
    }
}

/**
 * Whole values print with no decimals and others with one, so 12.0 gives "12" and 12.34 gives
 * "12.3". String.format uses the default locale, so the separator may be a comma. A null depth
 * gives null, and a formatting failure is logged and also returns null.
 */
fun getFormattedDepth(depth: Double?): String? {
    return depth?.let { value ->
        runCatching {
            val format = if (value == floor(value)) "%.0f" else "%.1f"
            String.format(format, value)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }
}

/**
 * Metric multiplies meters by 100 to get centimeters, so 0.5 gives 50.0; other unit systems turn
 * feet into inches by multiplying by 12. Null stays null.
 */
fun Double?.metersToSnowMeasure(userUnit: UnitSystem): Double? {
    return this?.let {
        if (userUnit == UnitSystem.METRIC) {
            it * 100
        } else {
            Meter(it).toFeet() * 12
        }
    }
}

/**
 * Returns a string resource id, not text; the caller resolves it with context.getString.
 */
fun UnitSystem.toRouteDistanceLabel(): Int {
    return if (this == UnitSystem.METRIC) {
        MeasurementR.string.kilometers_abbreviation
    } else {
        MeasurementR.string.miles_abbreviation
    }
}

/**
 * All three must hold: DIRT or MTB map mode, permission to view recent routes, and at least one
 * recently viewed route.
 */
internal fun DiscoverTrailsState.showRecentlyViewed(): Boolean {
    return (mapMode == MapMode.DIRT || mapMode == MapMode.MTB) &&
            canViewRecentRoutes &&
            recentlyViewedRoutes.isNotEmpty()
}
