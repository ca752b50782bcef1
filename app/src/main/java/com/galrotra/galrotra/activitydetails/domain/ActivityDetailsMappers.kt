/*
 * Turns route data from the GraphQL fragments into the UI state for the activity-details overview.
 * The offline content can come from a bare rich place, a bike route or a hike route. The online
 * content and the nearby-route previews come from the route models. Every function is a pure
 * extension or helper with no shared state. The two online mappers feed each nearby-route edge
 * through toNearbyRoute, run promotion reasons through toActivityDetailsPromotionList, and map
 * photos and comments with the private helpers at the end. The offline route mappers take their
 * collapsible text sections from buildAccordionList. Distances and elevations go through the given
 * UnitSystem, and the matching unit labels are always included even when a value is absent.
 */
package com.galrotra.galrotra.activitydetails.domain

import com.mapbox.geojson.LineString
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsPromotion
import com.galrotra.backcountry.activitydetails.ui.model.ActivityDetailsRoutePreviewData
import com.galrotra.backcountry.activitydetails.ui.model.toActivityDetailsPromotion
import com.galrotra.backcountry.common.domain.getAttributorIcon
import com.galrotra.backcountry.common.domain.toBCPhoto
import com.galrotra.backcountry.common.domain.toElevationProfile
import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem
import com.galrotra.backcountry.common.ui.model.BackcountryDifficulty
import com.galrotra.backcountry.common.ui.model.BackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.toBackcountryDifficulty
import com.galrotra.backcountry.common.ui.model.toBackcountryRouteShape
import com.galrotra.backcountry.common.ui.model.toONXAccordionData
import com.galrotra.backcountry.common.util.adjustedDistance
import com.galrotra.backcountry.common.util.adjustedElevation
import com.galrotra.backcountry.common.util.getDistanceUnits
import com.galrotra.backcountry.common.util.getElevationUnits
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOfflineContent
import com.galrotra.galrotra.activitydetails.overview.state.ActivityDetailsOverviewOnlineContent
import com.galrotra.galrotra.activitydetails.ui.custom.tile.state.TrailReportTileState
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsDogsAllowed
import com.galrotra.galrotra.activitydetails.ui.model.ActivityDetailsEMtbAllowed
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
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
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.ui.compose.customcomposables.BCPhoto
import com.galrotra.ui.compose.customcomposables.ONXAccordionData
import com.galrotra.ui.compose.customcomposables.comments.data.UserCommentData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Works only from the rich place's attributes. Hike and bike flags are read as plain booleans, so
 * a null flag counts as false. When both flags are true, hiking wins for the activity and
 * difficulty, e.g. hikeBackpack=true and bike=true gives HIKE with hikeDifficultyDisplay as the
 * difficulty source. When neither is true, the activity and difficulty input are both null.
 */
fun RichContentPlaceModel.toActivityDetailsOverviewOfflineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOfflineContent {
    val activity = if (attributes.hikeBackpack == true) {
        ActivityDetailsActivity.HIKE
    } else if (attributes.bike == true) {
        ActivityDetailsActivity.MTB
    } else {
        null
    }
    val routeShape = BackcountryRouteShape.fromTileName(attributes.routeType)
    val bestTime = attributes.bestTime
    val timingAndParking = attributes.congestion
    val privateLandFee = attributes.parkingPass
    // Each measurement is converted only when present, so a missing value stays null instead of
    // becoming a converted zero.
    val trailheadElevation = attributes.trailheadElevation?.let { unitPreference.adjustedElevation(it) }
    val dogsAllowed = ActivityDetailsDogsAllowed.fromTileName(attributes.pets)
    // The e-bike field depends only on the bike flag, not on the chosen activity. A place flagged
    // for both hiking and biking is shown as HIKE but still gets an e-bike value.
    val bikeAllowed = if (attributes.bike == true) {
        ActivityDetailsEMtbAllowed.fromTileName(attributes.eBikes)
    } else {
        null
    }
    // The gradient arrives as text, and any string that is not a number yields null. For example
    // "12.5" gives 12.5, and a blank or worded value gives null.
    val avgTech = attributes.averageGradient?.toDoubleOrNull()
    val maxGrade = attributes.maxSlopeDegrees
    val distance = attributes.lengthInMeters?.let { unitPreference.adjustedDistance(it) }
    val distanceUnits = unitPreference.getDistanceUnits()
    val elevationChange = attributes.elevationGain?.let { unitPreference.adjustedElevation(it) }
    val lostElevation = attributes.elevationLoss?.let { unitPreference.adjustedElevation(it) }
    val maxElevation = attributes.elevationMax?.let { unitPreference.adjustedElevation(it) }
    val minElevation = attributes.elevationMin?.let { unitPreference.adjustedElevation(it) }
    val elevationUnits = unitPreference.getElevationUnits()
    // Follows the same precedence as the activity above, so the difficulty text always matches the
    // activity shown.
    val difficultyString = if (attributes.hikeBackpack == true) {
        attributes.hikeDifficultyDisplay
    } else if (attributes.bike == true) {
        attributes.difficultyRating
    } else {
        null
    }
    val difficulty = BackcountryDifficulty.fromDifficultyString(difficultyString)
    // Arguments are positional, so their order must match the constructor's parameter order
    // exactly. The accordion list keeps a fixed section order and drops any section whose text is
    // null.
    return ActivityDetailsOverviewOfflineContent(
        name,
        activity,
        routeShape,
        bestTime,
        timingAndParking,
        privateLandFee,
        trailheadElevation,
        dogsAllowed,
        bikeAllowed,
        avgTech,
        maxGrade,
        distance,
        distanceUnits,
        elevationChange,
        lostElevation,
        maxElevation,
        minElevation,
        elevationUnits,
        difficulty,
        listOfNotNull(
            attributes.overview?.let(BackcountryAccordionItem::Overview),
            attributes.description?.let { BackcountryAccordionItem.Description(it, false) },
            attributes.history?.let(BackcountryAccordionItem::History),
            attributes.floraAndFauna?.let(BackcountryAccordionItem::FloraAndFauna),
            attributes.needToKnow?.let(BackcountryAccordionItem::NeedToKnow),
            attributes.pros?.let(BackcountryAccordionItem::Pros),
            attributes.cons?.let(BackcountryAccordionItem::Cons),
        ).map { it.toONXAccordionData() }.toImmutableList(),
    )
}

/**
 * The activity is fixed to MTB. Name, path kind, length, elevations and difficulty come from the
 * route itself. The remaining attributes come from its optional rich place, and a missing rich
 * place makes all of those fields null. A null name becomes an empty string.
 */
fun BikeRouteDetailsModel.toActivityDetailsOverviewOfflineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOfflineContent {
    return ActivityDetailsOverviewOfflineContent(
        this.name.orEmpty(),
        ActivityDetailsActivity.MTB,
        pathKind?.toBackcountryRouteShape(),
        richPlace?.attributes?.bestTime,
        richPlace?.attributes?.congestion,
        richPlace?.attributes?.parkingPass,
        richPlace?.attributes?.trailheadElevation?.let { unitPreference.adjustedElevation(it) },
        ActivityDetailsDogsAllowed.fromTileName(richPlace?.attributes?.pets),
        ActivityDetailsEMtbAllowed.fromTileName(richPlace?.attributes?.eBikes),
        richPlace?.attributes?.averageGradient?.toDoubleOrNull(),
        richPlace?.attributes?.maxSlopeDegrees,
        length?.let { unitPreference.adjustedDistance(it) },
        unitPreference.getDistanceUnits(),
        elevationGain?.let { unitPreference.adjustedElevation(it) },
        elevationLoss?.let { unitPreference.adjustedElevation(it) },
        elevationMax?.let { unitPreference.adjustedElevation(it) },
        elevationMin?.let { unitPreference.adjustedElevation(it) },
        unitPreference.getElevationUnits(),
        difficultyRating.toBackcountryDifficulty(),
        buildAccordionList(),
    )
}

/**
 * Mirrors the bike mapper but fixes the activity to HIKE. It passes null in the e-bike slot. Its
 * accordion list also includes the trail-running section.
 */
fun HikeRouteDetailsModel.toActivityDetailsOverviewOfflineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOfflineContent {
    return ActivityDetailsOverviewOfflineContent(
        this.name.orEmpty(),
        ActivityDetailsActivity.HIKE,
        pathKind?.toBackcountryRouteShape(),
        richPlace?.attributes?.bestTime,
        richPlace?.attributes?.congestion,
        richPlace?.attributes?.parkingPass,
        richPlace?.attributes?.trailheadElevation?.let { unitPreference.adjustedElevation(it) },
        ActivityDetailsDogsAllowed.fromTileName(richPlace?.attributes?.pets),
        null,
        richPlace?.attributes?.averageGradient?.toDoubleOrNull(),
        richPlace?.attributes?.maxSlopeDegrees,
        length?.let { unitPreference.adjustedDistance(it) },
        unitPreference.getDistanceUnits(),
        elevationGain?.let { unitPreference.adjustedElevation(it) },
        elevationLoss?.let { unitPreference.adjustedElevation(it) },
        elevationMax?.let { unitPreference.adjustedElevation(it) },
        elevationMin?.let { unitPreference.adjustedElevation(it) },
        unitPreference.getElevationUnits(),
        difficultyRating.toBackcountryDifficulty(),
        buildAccordionList(),
    )
}

/**
 * Builds a single ratings display and uses it both inside the local-expert block and as
 * ratingsData. The local-expert rating and the whole local-expert block appear only when the
 * promotion reasons contain LOCAL_EXPERT_PRIMARY. A null reasons list hides them as well.
 */
@Suppress("LongMethod")
fun BikeRouteDetailsModel.toActivityDetailsOverviewOnlineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOnlineContent {
    // A missing community rating shows as an average of 0.0 with a count of 0 rather than being
    // omitted.
    val ratingsUiDisplay = OverviewRatingsUiDisplay(
        communityRating = CommunityRatingUiDisplay(
            averageRating = communityQualityRating?.activityDetailsCommunityRatingModel?.ratingValue ?: 0.0,
            ratingCount = communityQualityRating?.activityDetailsCommunityRatingModel?.ratingCount ?: 0,
        ),
        localExpertRating = LocalExpertRatingUiDisplay(
            averageRating = localExpertQualityRating ?: 0.0,
        ).takeIf { promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true },
    )
    // Only the first report edge is used as the latest condition, and NoReports is the fallback
    // when there is none. The elevation profile is built only when the geometry is a LineString,
    // with a length of 0.0 when the route has none. Nearby edges whose node or preview is missing,
    // or whose toNearbyRoute returns null, are left out.
    return ActivityDetailsOverviewOnlineContent(
        id = id,
        isFavorited = favorited,
        location = location?.toONXPoint(),
        promotions = promotionReasons.toActivityDetailsPromotionList(ActivityDetailsActivity.MTB),
        attributorIcon = publisher?.backcountryPublisherPreviewModel.getAttributorIcon(),
        attributorName = publisher?.backcountryPublisherPreviewModel?.name.orEmpty(),
        summary = summary.orEmpty(),
        localExpertData = OverviewLocalExpertDisplay(
            ratingsUiDisplay,
            OverviewSubRatingDisplay(localExpertSolitudeRating?.toInt(), OverviewSubRatingType.SOLITUDE),
            OverviewSubRatingDisplay(localExpertDifficultyRating?.toInt(), OverviewSubRatingType.DIFFICULTY),
            OverviewSubRatingDisplay(localExpertComplexityRating?.toInt(), OverviewSubRatingType.COMPLEXITY),
        ).takeIf { promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true },
        latestConditionData = reportsConnection?.activityDetailsConditionPreviewModel?.edges?.firstOrNull()?.node?.let {
            TrailReportTileState.fromReportData(
                observedOn = it.observedOn,
                conditionStatus = it.trailStatus,
            )
        } ?: TrailReportTileState.NoReports,
        ratingsData = ratingsUiDisplay,
        featureTags = amenities?.mapNotNull { it.name }?.toImmutableList() ?: persistentListOf(),
        accessIssues = accessInformation,
        photos = toBikeRouteMapping(photos),
        commentsPreview = commentsConnection?.commentConnection?.toActivityDetailsCommentsPreview()
            ?: persistentListOf(),
        elevationProfile = (elevationProfile as? LineString)
            ?.toElevationProfile(unitPreference, length ?: 0.0),
        nearbyRoutes = nearbyRoutesConnection.edges.mapNotNull { nearbyRoutesConnectionEdge ->
            nearbyRoutesConnectionEdge.node?.routeDetailsPreviewModel?.toNearbyRoute(
                activityType = ActivityDetailsActivity.MTB,
                unitPreference = unitPreference,
            )
        }.toImmutableList(),
    )
}

/**
 * Same mapping as the bike online variant, except that the activity is HIKE and the hike photo
 * list type is used. Rating defaults, the local-expert gating and the nearby-route filtering are
 * the same.
 */
@Suppress("LongMethod")
fun HikeRouteDetailsModel.toActivityDetailsOverviewOnlineContent(unitPreference: UnitSystem): ActivityDetailsOverviewOnlineContent {
    val ratingsUiDisplay = OverviewRatingsUiDisplay(
        communityRating = CommunityRatingUiDisplay(
            averageRating = communityQualityRating?.activityDetailsCommunityRatingModel?.ratingValue ?: 0.0,
            ratingCount = communityQualityRating?.activityDetailsCommunityRatingModel?.ratingCount ?: 0,
        ),
        localExpertRating = LocalExpertRatingUiDisplay(
            averageRating = localExpertQualityRating ?: 0.0,
        ).takeIf { promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true },
    )
    return ActivityDetailsOverviewOnlineContent(
        id = id,
        isFavorited = favorited,
        location = location?.toONXPoint(),
        promotions = promotionReasons.toActivityDetailsPromotionList(ActivityDetailsActivity.HIKE),
        attributorIcon = publisher?.backcountryPublisherPreviewModel.getAttributorIcon(),
        attributorName = publisher?.backcountryPublisherPreviewModel?.name.orEmpty(),
        summary = summary.orEmpty(),
        localExpertData = OverviewLocalExpertDisplay(
            ratingsUiDisplay,
            OverviewSubRatingDisplay(localExpertSolitudeRating?.toInt(), OverviewSubRatingType.SOLITUDE),
            OverviewSubRatingDisplay(localExpertDifficultyRating?.toInt(), OverviewSubRatingType.DIFFICULTY),
            OverviewSubRatingDisplay(localExpertComplexityRating?.toInt(), OverviewSubRatingType.COMPLEXITY),
        ).takeIf { promotionReasons?.contains(RoutePromotionReason.LOCAL_EXPERT_PRIMARY) == true },
        featureTags = amenities?.mapNotNull { it.name }?.toImmutableList() ?: persistentListOf(),
        accessIssues = accessInformation,
        latestConditionData = reportsConnection?.activityDetailsConditionPreviewModel?.edges?.firstOrNull()?.node?.let {
            TrailReportTileState.fromReportData(
                observedOn = it.observedOn,
                conditionStatus = it.trailStatus,
            )
        } ?: TrailReportTileState.NoReports,
        ratingsData = ratingsUiDisplay,
        photos = toHikeRouteMapping(photos),
        commentsPreview = commentsConnection?.commentConnection?.toActivityDetailsCommentsPreview() ?: persistentListOf(),
        elevationProfile = (elevationProfile as? LineString)
            ?.toElevationProfile(unitPreference, length ?: 0.0),
        nearbyRoutes = nearbyRoutesConnection.edges.mapNotNull { nearbyRoutesConnectionEdge ->
            nearbyRoutesConnectionEdge.node?.routeDetailsPreviewModel?.toNearbyRoute(
                activityType = ActivityDetailsActivity.HIKE,
                unitPreference = unitPreference,
            )
        }.toImmutableList(),
    )
}

/**
 * Builds the preview for one nearby route, or returns null when it cannot be queried later. A
 * missing rich place id, location or identifiers makes the `return null` inside the argument list
 * leave the whole function. Any partly built route data is then discarded. Difficulty and rich
 * place id are read from the inline fragment that matches activityType. A HIKE request for a
 * preview that is really a bike route therefore finds onHikeRoute null and yields no preview.
 */
@Suppress("CyclomaticComplexMethod")
fun RouteDetailsPreviewModel.toNearbyRoute(
    activityType: ActivityDetailsActivity,
    unitPreference: UnitSystem,
): NearbyActivityDetailsRoutePreviewData? {
    return NearbyActivityDetailsRoutePreviewData(
        routeData = ActivityDetailsRoutePreviewData(
            id = this.id,
            activityType = activityType,
            photo = this.photos.firstOrNull()?.backcountryPhotoModel?.let {
                BCPhoto(
                    id = it.id,
                    url = it.contentUrl ?: return@let null,
                    caption = it.caption,
                )
            },
            promotions = promotionReasons.toActivityDetailsPromotionList(activityType),
            name = this.name.orEmpty(),
            featureTag = this.amenities?.firstOrNull()?.name,
            difficulty = when (activityType) {
                ActivityDetailsActivity.HIKE -> this.onHikeRoute?.hikeDifficulty.toBackcountryDifficulty()
                ActivityDetailsActivity.MTB -> this.onBikeRoute?.bikeDifficulty.toBackcountryDifficulty()
            },
            routeLength = length?.let { unitPreference.adjustedDistance(it) },
            routeLengthUnits = unitPreference.getDistanceUnits(),
            totalElevationGain = elevationGain?.let { unitPreference.adjustedElevation(it) },
            elevationUnits = unitPreference.getElevationUnits(),
        ),
        queryDependencies = NearbyTrailQueryDependencies(
            richPlaceId = when (activityType) {
                ActivityDetailsActivity.HIKE -> this.onHikeRoute?.richPlace?.id
                ActivityDetailsActivity.MTB -> this.onBikeRoute?.richPlace?.id
            } ?: return null,
            point = this.location?.toONXPoint() ?: return null,
            identifiers = this.identifiers ?: return null,
            boundingBox = this.extent,
            featureTypename = this.__typename,
        ),
    )
}

/**
 * Bike accordion order: overview, description, history, flora and fauna, need to know, pros, cons.
 * The description comes from the route itself and is created with false as its second argument.
 * All other sections come from the rich place's attributes. Null sections are dropped before
 * conversion.
 */
private fun BikeRouteDetailsModel.buildAccordionList(): ImmutableList<ONXAccordionData> {
    return listOfNotNull(
        richPlace?.attributes?.overview?.let(BackcountryAccordionItem::Overview),
        description?.let { BackcountryAccordionItem.Description(it, false) },
        richPlace?.attributes?.history?.let(BackcountryAccordionItem::History),
        richPlace?.attributes?.floraAndFauna?.let(BackcountryAccordionItem::FloraAndFauna),
        richPlace?.attributes?.needToKnow?.let(BackcountryAccordionItem::NeedToKnow),
        richPlace?.attributes?.pros?.let(BackcountryAccordionItem::Pros),
        richPlace?.attributes?.cons?.let(BackcountryAccordionItem::Cons),
    ).map { it.toONXAccordionData() }.toImmutableList()
}

/**
 * Matches the bike list but inserts the route's trail-running information between need-to-know and
 * pros.
 */
private fun HikeRouteDetailsModel.buildAccordionList(): ImmutableList<ONXAccordionData> {
    return listOfNotNull(
        richPlace?.attributes?.overview?.let(BackcountryAccordionItem::Overview),
        description?.let { BackcountryAccordionItem.Description(it, false) },
        richPlace?.attributes?.history?.let(BackcountryAccordionItem::History),
        richPlace?.attributes?.floraAndFauna?.let(BackcountryAccordionItem::FloraAndFauna),
        richPlace?.attributes?.needToKnow?.let(BackcountryAccordionItem::NeedToKnow),
        trailRunInformation?.let(BackcountryAccordionItem::TrailRunningTips),
        richPlace?.attributes?.pros?.let(BackcountryAccordionItem::Pros),
        richPlace?.attributes?.cons?.let(BackcountryAccordionItem::Cons),
    ).map { it.toONXAccordionData() }.toImmutableList()
}

/**
 * Maps each reason to a promotion for the given activity and removes equal entries. It then sorts
 * by icon resource, highest first, keeping the original order among ties. A null list yields a
 * single Basic promotion, but an empty list stays empty. For example, reasons [A, A, B] give two
 * entries at most.
 */
@Suppress("CyclomaticComplexMethod")
private fun List<RoutePromotionReason>?.toActivityDetailsPromotionList(activityMode: ActivityDetailsActivity): ImmutableList<ActivityDetailsPromotion> {
    return this?.map {
        it.toActivityDetailsPromotion(activityMode)
    }?.distinct()?.sortedByDescending(ActivityDetailsPromotion::iconRes)?.toImmutableList()
        ?: persistentListOf(ActivityDetailsPromotion.Basic())
}

/**
 * Photos whose toBCPhoto conversion returns null are skipped, so the result can be shorter than
 * the input.
 */
private fun toHikeRouteMapping(photos: List<HikeRouteDetailsModel.Photo>) = photos.mapNotNull {
    it.backcountryPhotoModel.toBCPhoto()
}.toImmutableList()

/**
 * Same skipping rule as the hike photo mapping, applied to bike route photos.
 */
private fun toBikeRouteMapping(photos: List<BikeRouteDetailsModel.Photo>) = photos.mapNotNull {
    it.backcountryPhotoModel.toBCPhoto()
}.toImmutableList()

/**
 * Every comment edge is converted in its given order, and no edges are filtered out.
 */
private fun CommentConnection.toActivityDetailsCommentsPreview(): ImmutableList<UserCommentData> {
    return edges.map { it.toUserCommentData() }.toImmutableList()
}
