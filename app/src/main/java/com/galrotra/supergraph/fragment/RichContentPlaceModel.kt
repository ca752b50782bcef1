/*
 * Holds a place's details as a tree of immutable data classes. At the top are the required id,
 * name, category, source and versionDate strings, an optional route, photo attachments, attributes
 * and a geometry. Route keeps the fields shared by all route types, and five nullable per-type
 * properties hold the rest. Classes ending in 1 repeat the shape of their unsuffixed twins for
 * OnBikeRoute.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * A rich place with its route, attributes and geometry, as the place's details show it.
 */
data class RichContentPlaceModel(
  val id: String,
  val name: String,
  val category: String,
  val source: String,
  val versionDate: String,
  val route: Route?,
  val attachments: Attachments,
  val attributes: Attributes,
  val geometry: Geometry,
) : Fragment.Data {
  /**
   * The inline fragments are filled only for the route's own type.
   */
  data class Route(
    val __typename: String,
    val id: String,
    val name: String?,
    val promotionReasons: List<RoutePromotionReason>?,
    val onHikeRoute: OnHikeRoute?,
    val onOffroadRoute: OnOffroadRoute?,
    val onSnowmobileRoute: OnSnowmobileRoute?,
    val onSnowRoute: OnSnowRoute?,
    val onBikeRoute: OnBikeRoute?,
  )

  /**
   * Hike routes add ratings and a comment count to the id, name and favorited that all five
   * per-type classes share.
   */
  data class OnHikeRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?,
    val communityQualityRating: CommunityQualityRating?,
    val localExpertComplexityRating: Double?,
    val localExpertDifficultyRating: Double?,
    val localExpertQualityRating: Double?,
    val localExpertSolitudeRating: Double?,
    val commentsConnection: CommentsConnection?,
  )

  /**
   * Count and value are separately nullable, so a present rating can still lack either number.
   */
  data class CommunityQualityRating(
    val ratingCount: Int?,
    val ratingValue: Double?,
  )

  /**
   * Keeps only a nullable totalCount, with no comment entries.
   */
  data class CommentsConnection(
    val totalCount: Int?,
  )

  /**
   * Offroad, snowmobile and snow routes carry nothing beyond id, name and favorited.
   */
  data class OnOffroadRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?,
  )

  data class OnSnowmobileRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?,
  )

  data class OnSnowRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?,
  )

  /**
   * Has the same fields as OnHikeRoute, but its nested types are the 1-suffixed classes. So
   * data-class equals never matches a hike rating, even with equal numbers.
   */
  data class OnBikeRoute(
    val id: String,
    val name: String?,
    val favorited: Boolean?,
    val communityQualityRating: CommunityQualityRating1?,
    val localExpertComplexityRating: Double?,
    val localExpertDifficultyRating: Double?,
    val localExpertQualityRating: Double?,
    val localExpertSolitudeRating: Double?,
    val commentsConnection: CommentsConnection1?,
  )

  /**
   * Twin of CommunityQualityRating for OnBikeRoute; the two types are not interchangeable.
   */
  data class CommunityQualityRating1(
    val ratingCount: Int?,
    val ratingValue: Double?,
  )

  data class CommentsConnection1(
    val totalCount: Int?,
  )

  /**
   * photos is never null, so it can be iterated without a check, though it may be empty.
   */
  data class Attachments(
    val photos: List<Photo>,
  )

  /**
   * url may be null even when the photo entry exists.
   */
  data class Photo(
    val url: String?,
  )

  /**
   * Every attribute is nullable. The numbers mix Int and Double, and several values, such as
   * averageGradient and eBikes, are held as text.
   */
  data class Attributes(
    val accessDescription: String?,
    val areaIds: List<String>?,
    val averageGradient: String?,
    val bestTime: String?,
    val bike: Boolean?,
    val blurb: String?,
    val description: String?,
    val difficultyRating: String?,
    val difficultySymbol: String?,
    val dirtBike: Boolean?,
    val eBikes: String?,
    val fiftyInch: Boolean?,
    val history: String?,
    val hikeHours: Double?,
    val hikeDifficultyDisplay: String?,
    val elevationMax: Double?,
    val modified: Boolean?,
    val overview: String?,
    val floraAndFauna: String?,
    val pets: String?,
    val needToKnow: String?,
    val sixtyInch: Boolean?,
    val snowmobile: Boolean?,
    val submittedBy: String?,
    val suv: Boolean?,
    val technicalRating: Int?,
    val technicalRatingAggregate: Int?,
    val motorHours: Double?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val elevationMin: Double?,
    val elevationPreview: List<Double>?,
    val riddenWith: String?,
    val routeType: String?,
    val cons: String?,
    val congestion: String?,
    val parkingPass: String?,
    val pros: String?,
    val lengthInMeters: Double?,
    val maxSlopeDegrees: Double?,
    val primaryAspect: String?,
    val verticalDescent: Int?,
    val trailheadElevation: Double?,
    val hikeBackpack: Boolean?,
    val mountaineer: Boolean?,
    val backcountrySkiBoard: Boolean?,
    val crossCountrySki: Boolean?,
    val snowshoeMicrospike: Boolean?,
    val features: String?,
    val specialConsiderations: String?,
    val primarySurface: String?,
    val itinerary: String?,
    val otherActivities: String?,
    val sideTrips: String?,
    val colorRating: String?,
    val parking: String?,
    val maintenance: String?,
    val maintenanceFrequency: String?,
    val maintenanceSeason: String?,
    val maintenanceBy: String?,
    val maintenanceWebsite: String?,
    val width: String?,
  )

  /**
   * coordinates is typed Any and geobuf Any?, so callers check or cast them before use.
   */
  data class Geometry(
    val type: String,
    val coordinates: Any,
    val geobuf: Any?,
    val pointOnSurface: PointOnSurface,
  )

  /**
   * Both lat and lon are non-null Double values.
   */
  data class PointOnSurface(
    val lat: Double,
    val lon: Double,
  )
}
