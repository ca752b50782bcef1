/*
 * Holds a bike route read from a response: plain fields for its own data, plus small nested types
 * for the objects inside it. Most nested types pair a __typename with one embedded fragment model,
 * whose fields sit in the same JSON object as that type name. Only id, nearbyRoutesConnection and
 * photos are non-null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * A bike route as its activity details show it.
 */
data class BikeRouteDetailsModel(
  val id: String,
  val accessInformation: String?,
  val amenities: List<Amenity>?,
  val commentsConnection: CommentsConnection?,
  val communityQualityRating: CommunityQualityRating?,
  val description: String?,
  val difficultyRating: BikeRouteDifficultyRating?,
  val elevationGain: Double?,
  val elevationLoss: Double?,
  val elevationMax: Double?,
  val elevationMin: Double?,
  val elevationProfile: Geometry?,
  val favorited: Boolean?,
  val length: Double?,
  val location: Point?,
  val localExpertComplexityRating: Double?,
  val localExpertDifficultyRating: Double?,
  val localExpertQualityRating: Double?,
  val localExpertSolitudeRating: Double?,
  val name: String?,
  val nearbyRoutesConnection: NearbyRoutesConnection,
  val pathKind: RoutePathKind?,
  val photos: List<Photo>,
  val promotionReasons: List<RoutePromotionReason>?,
  val publisher: Publisher?,
  val reportsConnection: ReportsConnection?,
  val richPlace: RichPlace?,
  val summary: String?,
) : Fragment.Data {
  data class Amenity(
    val name: String?,
  )

  /**
   * The page of comments is a full CommentConnection fragment, kept alongside the __typename read
   * from the same object.
   */
  data class CommentsConnection(
    val __typename: String,
    val commentConnection: CommentConnection,
  )

  data class CommunityQualityRating(
    val __typename: String,
    val activityDetailsCommunityRatingModel: ActivityDetailsCommunityRatingModel,
  )

  /**
   * edges is a required list, but each Edge's node is nullable, so the list can hold entries that
   * carry no route.
   */
  data class NearbyRoutesConnection(
    val edges: List<Edge>,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class Publisher(
    val __typename: String,
    val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
  )

  data class ReportsConnection(
    val __typename: String,
    val activityDetailsConditionPreviewModel: ActivityDetailsConditionPreviewModel,
  )

  /**
   * attributes is non-null, so a richPlace that is present always has an Attributes object, even
   * though every attribute inside it may be null.
   */
  data class RichPlace(
    val attributes: Attributes,
  )

  data class Attributes(
    val bestTime: String?,
    val congestion: String?,
    val parkingPass: String?,
    val trailheadElevation: Double?,
    val pets: String?,
    val eBikes: String?,
    val averageGradient: String?,
    val maxSlopeDegrees: Double?,
    val overview: String?,
    val history: String?,
    val floraAndFauna: String?,
    val needToKnow: String?,
    val pros: String?,
    val cons: String?,
  )
}
