/*
 * Holds one place's detailed content as a single value: text sections, ratings, maintenance
 * details, photos and stats. Most fields are nullable, and null means the item is absent. It
 * carries app-level lists such as photoCollection alongside parts of the RichContentPlaceModel
 * fragment and the whole placeModel.
 */
package com.galrotra.galrotra.featurequery.overview

import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.galrotra.photo.IViewablePhoto
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * Every parameter has a default, so RichContentPlace() builds an empty place with blank name and
 * adventureId and no promotionReasons. As a data class, equals, hashCode, toString and copy cover
 * every constructor property, private ones included, so two places differing only in congestion
 * are unequal. adventureId is the only var and feeds hashCode, so changing it while the place is a
 * map key or set member makes it unfindable there.
 */
data class RichContentPlace(
    val name: String = "",
    var adventureId: String = "",
    val lengthInMeters: Float? = null,
    val geobuf: String? = null,
    val photoCollection: List<IViewablePhoto>? = null,
    private val rawPhotos: List<RichContentPlaceModel.Photo>? = null,
    private val rawAttributes: RichContentPlaceModel.Attributes? = null,
    val specialConsiderations: String? = null,
    val quickStatCollection: List<QuickStat>? = null,
    val activities: List<VariantConfigContract.ActivityType>? = null,
    private val routeType: String? = null,
    val bestTime: String? = null,
    val submittedBy: String? = null,
    val overview: TextDisplay? = null,
    val description: TextDisplay? = null,
    val history: TextDisplay? = null,
    val floraAndFauna: TextDisplay? = null,
    val needToKnow: TextDisplay? = null,
    val accessDescription: TextDisplay? = null,
    private val congestion: String? = null,
    val pros: TextDisplay? = null,
    val cons: TextDisplay? = null,
    val features: TextDisplay? = null,
    val technicalRating: Int? = null,
    val technicalRatingAggregate: Int? = null,
    val difficulty: Difficulty? = null,
    val primarySurface: String? = null,
    val placeModel: RichContentPlaceModel? = null,
    val itinerary: String? = null,
    val otherActivities: String? = null,
    val sideTrips: String? = null,
    val riddenWith: String? = null,
    val parking: List<String>? = null,
    private val maintenance: String? = null,
    val maintenanceFrequency: String? = null,
    val maintenanceSeason: String? = null,
    val maintenanceBy: String? = null,
    val maintenanceWebsite: String? = null,
    val promotionReasons: List<RoutePromotionReason> = emptyList(),
    val isRecommendedRoute: Boolean? = null,
    val width: String? = null,
    val colorRating: String? = null,
    val difficultyRating: String? = null,
    val communityRating: CommunityRating? = null,
    val localExpertRatings: LocalExpertRatings? = null,
    val commentCount: Int? = null,
)
