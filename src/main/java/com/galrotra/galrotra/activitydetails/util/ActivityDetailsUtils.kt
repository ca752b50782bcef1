/*
 * Turns fetched route models (a generic rich-content place, a bike route or a hike route) into the
 * state objects for the activity details overview screen. The offline builders produce the name,
 * map mode, length, elevation gain and difficulty, with values and their unit labels both taken
 * from the same UnitSystem so they always match. The online builders add ratings, promotions,
 * photos, a comments preview and an elevation profile built from the route's LineString geometry.
 * The bike and hike variants run the same steps in parallel, so a change to one usually belongs in
 * the other too.
 */
package com.galrotra.galrotra.activitydetails.util

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.Meter
import com.galrotra.common.units.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOfflineContent
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOnlineContent
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsDifficulty
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsPhoto
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.galrotra.data.MapMode
import com.galrotra.galrotra.featurequery.comments.util.toUserCommentData
import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.LocalExpertRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewLocalExpertDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewRatingsUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewSubRatingDisplay
import com.galrotra.galrotra.featurequery.overview.compose.OverviewSubRatingType
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.fragment.CommentConnection
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.ui.compose.customcomposables.ComposeImage
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Label unit for route length. It must stay paired with adjustedRouteLength, which converts to
 * miles for IMPERIAL and to kilometers for METRIC.
 */
private fun getRouteLengthUnits(unitSystem: UnitSystem) =
    when(unitSystem) {
        UnitSystem.IMPERIAL -> DistanceUnit.MILE
        UnitSystem.METRIC -> DistanceUnit.KILOMETER
    }

/**
 * Label unit for elevation gain. It pairs with adjustedElevationGain, which leaves METRIC values
 * in meters and converts IMPERIAL values to feet.
 */
private fun getElevationGainUnits(unitSystem: UnitSystem) =
    when(unitSystem) {
        UnitSystem.IMPERIAL -> DistanceUnit.FOOT
        UnitSystem.METRIC -> DistanceUnit.METER
    }

/**
 * The activity type comes from attribute flags. hikeBackpack is tested before bike, so a place
 * flagged as both is treated as a hike (DIRT) and uses hikeDifficultyDisplay. A place with neither
 * flag gets a null mode and passes null to fromDifficultyString.
 */
fun RichContentPlaceModel.toActivityDetailsOverviewOfflineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOfflineContent {
    val routeName = this.name
    val mode = if (this.attributes.hikeBackpack == true) {
        MapMode.DIRT
    } else if (this.attributes.bike == true) {
        MapMode.MTB
    } else {
        null
    }
    // A null lengthInMeters leaves routeLength null while routeLengthUnits is still set. For
    // example, 5000 under METRIC goes through Meter.toKilometers and is labelled KILOMETER.
    val routeLength = this.attributes.lengthInMeters?.let {
        adjustedRouteLength(unitPreference, it.toDouble())
    }
    val routeLengthUnits = getRouteLengthUnits(unitPreference)

    val elevationGain = this.attributes.elevationGain?.let {
        adjustedElevationGain(unitPreference, it.toDouble())
    }
    val elevationGainUnits = getElevationGainUnits(unitPreference)

    // The difficulty source follows the same flag precedence as mode above, so a place's mode and
    // difficulty always describe the same activity.
    val difficultyResource = ActivityDetailsDifficulty.fromDifficultyString(
        when {
            this.attributes.hikeBackpack == true -> this.attributes.hikeDifficultyDisplay
            this.attributes.bike == true -> this.attributes.difficultyRating
            else -> null
        }
    )

    return ActivityDetailsOverviewOfflineContent(
        routeName = routeName,
        mode = mode,
        routeLength = routeLength,
        routeLengthUnits = routeLengthUnits,
        elevationGain = elevationGain,
        elevationGainUnits = elevationGainUnits,
        difficultyRating = difficultyResource,
    )
}

/**
 * For a bike route the mode is always MTB, and a missing name becomes an empty string rather than
 * null.
 */
fun BikeRouteDetailsModel.toActivityDetailsOverviewOfflineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOfflineContent {
    val routeName = this.name ?: ""
    val mode = MapMode.MTB
    val routeLength = this.length?.let {
        adjustedRouteLength(unitPreference, it.toDouble())
    }
    val routeLengthUnits = getRouteLengthUnits(unitPreference)

    val elevationGain = this.elevationGain?.let {
        adjustedElevationGain(unitPreference, it.toDouble())
    }
    val elevationGainUnits = getElevationGainUnits(unitPreference)

    // This when is used as a value, so it must cover every enum constant, and a new
    // BikeRouteDifficultyRating constant will not compile until it is mapped. UNKNOWN__ and null
    // both become UNKNOWN.
    val difficultyResource = when (difficultyRating) {
        BikeRouteDifficultyRating.EASY -> ActivityDetailsDifficulty.EASY
        BikeRouteDifficultyRating.EASY_INTERMEDIATE -> ActivityDetailsDifficulty.EASY_INTERMEDIATE
        BikeRouteDifficultyRating.INTERMEDIATE -> ActivityDetailsDifficulty.INTERMEDIATE
        BikeRouteDifficultyRating.INTERMEDIATE_DIFFICULT -> ActivityDetailsDifficulty.INTERMEDIATE_DIFFICULT
        BikeRouteDifficultyRating.DIFFICULT -> ActivityDetailsDifficulty.DIFFICULT
        // This is the only bike level whose target name differs from its source name.
        BikeRouteDifficultyRating.EXTREMELY_DIFFICULT -> ActivityDetailsDifficulty.EXTREME
        BikeRouteDifficultyRating.UNKNOWN__, null -> ActivityDetailsDifficulty.UNKNOWN
    }

    return ActivityDetailsOverviewOfflineContent(
        routeName = routeName,
        mode = mode,
        routeLength = routeLength,
        routeLengthUnits = routeLengthUnits,
        elevationGain = elevationGain,
        elevationGainUnits = elevationGainUnits,
        difficultyRating = difficultyResource,
    )
}

/**
 * The hike counterpart of the bike builder, with the mode fixed to DIRT and a missing name
 * becoming an empty string.
 */
fun HikeRouteDetailsModel.toActivityDetailsOverviewOfflineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOfflineContent {
    val routeName = this.name ?: ""
    val mode = MapMode.DIRT
    val routeLength = this.length?.let {
        adjustedRouteLength(unitPreference, it.toDouble())
    }

    val routeLengthUnits = getRouteLengthUnits(unitPreference)

    val elevationGain = this.elevationGain?.let {
        adjustedElevationGain(unitPreference, it.toDouble())
    }
    val elevationGainUnits = getElevationGainUnits(unitPreference)

    // Hikes use their own four-level scale (MODERATE, STRENUOUS and so on), which is separate from
    // the bike levels. UNKNOWN__ and null again both fall back to UNKNOWN.
    val difficultyResource = when (difficultyRating) {
        HikeRouteDifficultyRating.EASY -> ActivityDetailsDifficulty.EASY
        HikeRouteDifficultyRating.MODERATE -> ActivityDetailsDifficulty.MODERATE
        HikeRouteDifficultyRating.STRENUOUS -> ActivityDetailsDifficulty.STRENUOUS
        HikeRouteDifficultyRating.VERY_STRENUOUS -> ActivityDetailsDifficulty.VERY_STRENUOUS
        HikeRouteDifficultyRating.UNKNOWN__, null -> ActivityDetailsDifficulty.UNKNOWN
    }

    return ActivityDetailsOverviewOfflineContent(
        routeName = routeName,
        mode = mode,
        routeLength = routeLength,
        routeLengthUnits = routeLengthUnits,
        elevationGain = elevationGain,
        elevationGainUnits = elevationGainUnits,
        difficultyRating = difficultyResource,
    )
}

/**
 * isLocalExpertRoute is true only when promotionReasons is non-null and contains
 * LOCAL_EXPERT_PRIMARY, because the == true comparison turns null into false. The single
 * ratingsDisplay is shared by both localExpertDisplay and ratings.
 */
fun BikeRouteDetailsModel.toActivityDetailsOverviewOnlineContent(): ActivityDetailsOverviewOnlineContent {
    val isLocalExpertRoute = this.promotionReasons?.any { it == RoutePromotionReason.LOCAL_EXPERT_PRIMARY } == true

    // A route with no community rating shows 0.0 with a review count of 0 instead of hiding the
    // rating.
    val ratingsDisplay = OverviewRatingsUiDisplay(
        communityRatingDisplay = CommunityRatingUiDisplay(
            rating = this.communityQualityRating?.activityDetailsCommunityRatingModel?.ratingValue ?: 0.0,
            reviewCount = this.communityQualityRating?.activityDetailsCommunityRatingModel?.ratingCount ?: 0,
        ),
        localExpertRatingDisplay = if (isLocalExpertRoute) {
            // A route flagged as local expert but lacking localExpertQualityRating still gets a
            // local expert rating, showing 0.0.
            LocalExpertRatingUiDisplay(
                rating = localExpertQualityRating ?: 0.0,
            )
        } else {
            null
        }
    )

    // A null promotionReasons becomes a list holding only Basic, but an empty non-null list stays
    // empty. The elevation profile exists only when geometry is present. Its totalDistance falls
    // back to 0f when length is null, and a geometry that is not a LineString yields empty point
    // lists.
    return ActivityDetailsOverviewOnlineContent(
        id = id,
        displayName = BikeRoute.type.name,
        promotions = promotionReasons?.toActivityDetailsPromotionList(MapMode.MTB) ?: persistentListOf(ActivityDetailsPromotion.Basic),
        mapLayerImage = ComposeImage.ComposeIconResource(resource = R.drawable.ic_guidebook_generic_author),
        prepareContent = "TODO",
        summary = summary ?: "",
        localExpertDisplay = if (isLocalExpertRoute) {
            // Each sub-rating keeps a null value as null, so the display receives the absent value
            // rather than a zero.
            OverviewLocalExpertDisplay(
                ratings = ratingsDisplay,
                localExpertSolitudeDisplay = OverviewSubRatingDisplay(
                    rating = localExpertSolitudeRating?.toInt(),
                    title = OverviewSubRatingType.SOLITUDE
                ),
                localExpertDifficultyDisplay = OverviewSubRatingDisplay(
                    rating = localExpertDifficultyRating?.toInt(),
                    title = OverviewSubRatingType.DIFFICULTY
                ),
                localExpertComplexityDisplay = OverviewSubRatingDisplay(
                    rating = localExpertComplexityRating?.toInt(),
                    title = OverviewSubRatingType.COMPLEXITY
                )
            )
        } else null,
        ratings = ratingsDisplay,
        photos = photos.toBikeRouteMapping(),
        comments = this.commentsConnection?.commentConnection?.let {
            // A comments preview is built only when both commentsConnection and its
            // commentConnection fragment are present. Otherwise the list is empty.
            toActivityDetailsCommentsPreview(it)
        } ?: persistentListOf(),
        elevationProfile = this.elevationProfile?.let { geometry ->
            ElevationProfile.createElevationProfile(
                elevationPoints = geometry.toElevationPoints(),
                totalDistance = this.length?.toFloat() ?: 0f,
                coordinateList = this.elevationProfile?.toRoutePoints(),
            )
        }
    )
}

/**
 * Mirrors the bike builder step for step. The only differences are the HikeRoute type name, DIRT
 * as the mode for Recommended promotions, and the hike photo mapping.
 */
fun HikeRouteDetailsModel.toActivityDetailsOverviewOnlineContent(): ActivityDetailsOverviewOnlineContent {
    val isLocalExpertRoute = this.promotionReasons?.any { it == RoutePromotionReason.LOCAL_EXPERT_PRIMARY } == true
    val ratingsDisplay = OverviewRatingsUiDisplay(
        communityRatingDisplay = CommunityRatingUiDisplay(
            rating = this.communityQualityRating?.activityDetailsCommunityRatingModel?.ratingValue ?: 0.0,
            reviewCount = this.communityQualityRating?.activityDetailsCommunityRatingModel?.ratingCount ?: 0
        ),
        localExpertRatingDisplay = if (isLocalExpertRoute) {
            // As with bikes, a local expert hike with no quality rating shows 0.0.
            LocalExpertRatingUiDisplay(
                rating = localExpertQualityRating ?: 0.0
            )
        } else {
            null
        }
    )

    return ActivityDetailsOverviewOnlineContent(
        id = id,
        displayName = HikeRoute.type.name,
        promotions = promotionReasons?.toActivityDetailsPromotionList(MapMode.DIRT) ?: persistentListOf(ActivityDetailsPromotion.Basic),
        mapLayerImage = ComposeImage.ComposeIconResource(resource = R.drawable.ic_guidebook_generic_author),
        prepareContent = "TODO",
        summary = summary ?: "",
        localExpertDisplay = if (isLocalExpertRoute) {
            OverviewLocalExpertDisplay(
                ratings = ratingsDisplay,
                localExpertSolitudeDisplay = OverviewSubRatingDisplay(
                    rating = localExpertSolitudeRating?.toInt(),
                    title = OverviewSubRatingType.SOLITUDE
                ),
                localExpertDifficultyDisplay = OverviewSubRatingDisplay(
                    rating = localExpertDifficultyRating?.toInt(),
                    title = OverviewSubRatingType.DIFFICULTY
                ),
                localExpertComplexityDisplay = OverviewSubRatingDisplay(
                    rating = localExpertComplexityRating?.toInt(),
                    title = OverviewSubRatingType.COMPLEXITY
                )
            )
        } else null,
        ratings = ratingsDisplay,
        photos = photos.toHikeRouteMapping(),
        comments = this.commentsConnection?.commentConnection?.let {
            // If the comments fragment is absent, the preview is empty and not null.
            toActivityDetailsCommentsPreview(it)
        } ?: persistentListOf(),
        elevationProfile = this.elevationProfile?.let { geometry ->
            ElevationProfile.createElevationProfile(
                elevationPoints = geometry.toElevationPoints(),
                totalDistance = this.length?.toFloat() ?: 0f,
                coordinateList = this.elevationProfile?.toRoutePoints(),
            )
        }
    )
}

/**
 * Wraps the raw meters in Meter and converts them to the unit that getRouteLengthUnits reports for
 * the same UnitSystem.
 */
private fun adjustedRouteLength(unitSystem: UnitSystem, routeLengthMeters: Double) =
    Meter(routeLengthMeters).let {
        when(unitSystem) {
            UnitSystem.IMPERIAL -> it.toMile()
            UnitSystem.METRIC -> it.toKilometers()
        }

    }

/**
 * METRIC returns the input meters untouched, while IMPERIAL converts them through Meter.toFeet.
 * Both branches must produce a compatible type because the result is stored as one value.
 */
private fun adjustedElevationGain(unitSystem: UnitSystem, elevationGain: Double) =
    when(unitSystem) {
        UnitSystem.IMPERIAL -> Meter(elevationGain).toFeet()
        UnitSystem.METRIC -> elevationGain
    }

/**
 * Maps each server reason, then removes duplicates, then orders by descending iconRes.
 * LOCAL_EXPERT_SECONDARY and UNKNOWN__ both map to Basic, so for example [LOCAL_EXPERT_SECONDARY,
 * UNKNOWN__] collapses to a single Basic. The ordering depends on resource id values, not on the
 * order the reasons arrive in.
 */
private fun List<RoutePromotionReason>.toActivityDetailsPromotionList(
    activityMode: MapMode,
) = map {
    when (it) {
        RoutePromotionReason.RECOMMENDED -> ActivityDetailsPromotion.Recommended(activityMode)
        RoutePromotionReason.LOCAL_EXPERT_PRIMARY -> ActivityDetailsPromotion.LocalExpertPrimary
        RoutePromotionReason.LOCAL_EXPERT_SECONDARY,
        RoutePromotionReason.UNKNOWN__ -> ActivityDetailsPromotion.Basic
    }
}.distinct()
    .sortedByDescending { it.iconRes }
    .toImmutableList()

/**
 * Copies id and caption as they are. A null contentUrl becomes an empty string, so the photo is
 * kept rather than dropped.
 */
private fun List<HikeRouteDetailsModel.Photo>.toHikeRouteMapping(): ImmutableList<ActivityDetailsPhoto> {
    return map {
        ActivityDetailsPhoto(
            it.activityDetailsPhotoModel.id,
            it.activityDetailsPhotoModel.contentUrl ?: "",
            it.activityDetailsPhotoModel.caption
        )
    }.toImmutableList()
}

/**
 * Same mapping as the hike version. It exists separately because the bike and hike Photo types are
 * distinct.
 */
private fun List<BikeRouteDetailsModel.Photo>.toBikeRouteMapping(): ImmutableList<ActivityDetailsPhoto>  {
    return map {
        ActivityDetailsPhoto(
            it.activityDetailsPhotoModel.id,
            it.activityDetailsPhotoModel.contentUrl ?: "",
            it.activityDetailsPhotoModel.caption
        )
    }.toImmutableList()
}

/**
 * Converts each edge in order through toUserCommentData. No trimming happens here, so the preview
 * holds every edge that the connection returned.
 */
private fun toActivityDetailsCommentsPreview(comments: CommentConnection): ImmutableList<UserCommentData> {
    return comments.edges.map {
        it.toUserCommentData()
    }.toImmutableList()
}

/**
 * Only a LineString yields points, and any other Geometry gives an empty list. Coordinates without
 * an altitude are skipped, so this list can be shorter than the one from toRoutePoints for the
 * same geometry.
 */
private fun Geometry.toElevationPoints(): List<Float> {
    return (this as? LineString)?.coordinates()?.mapNotNull {
        it?.altitude()?.toFloat()
    }.orEmpty()
}

/**
 * Uses the same LineString-only rule as toElevationPoints but does not filter on altitude. The two
 * lists passed to createElevationProfile therefore need not have equal length.
 */
private fun Geometry.toRoutePoints(): List<ONXGeometry.ONXPoint> {
    return (this as? LineString)?.coordinates()?.mapNotNull {
        it?.toONXPoint()
    }.orEmpty()
}
