/*
 * Holds the parsed data of a GraphQL fragment about a place as immutable data classes whose
 * nesting follows the fragment's selections. It carries the place's identity and category, an
 * optional route, a flat set of attributes, a surface point and attached photos. Nullable
 * properties take a missing or null value, and non-null ones must be given when an instance is
 * built.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.mapbox.geojson.Point

/**
 * A rich place as previews show it: its route, a few attributes, where it is and its first photo.
 */
data class RichContentPlacePreview(
  val id: String,
  val name: String,
  val __typename: String,
  val category: String,
  val route: Route?,
  val attributes: Attributes,
  val geometry: Geometry,
  val attachments: Attachments,
) : Fragment.Data {
  /**
   * The inline fragments are filled only for the route's own type.
   */
  data class Route(
    val __typename: String,
    val id: String,
    val identifiers: List<String>?,
    val name: String?,
    val promotionReasons: List<RoutePromotionReason>?,
    val location: Point?,
    val length: Double?,
    val pathKind: RoutePathKind?,
    val extent: Any?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val near: List<Near>?,
    val photos: List<Photo>,
    val onBikeRoute: OnBikeRoute?,
    val onHikeRoute: OnHikeRoute?,
    val onOffroadRoute: OnOffroadRoute?,
    val onSnowmobileRoute: OnSnowmobileRoute?,
    val onSnowRoute: OnSnowRoute?,
  )

  /**
   * An entry of Route.near, where the state is nested one level deeper and only its abbreviation
   * is carried.
   */
  data class Near(
    val name: String?,
    val state: State?,
  )

  data class State(
    val abbreviation: String?,
  )

  data class Photo(
    val contentUrl: String?,
  )

  data class OnBikeRoute(
    val id: String,
  )

  data class OnHikeRoute(
    val id: String,
  )

  data class OnOffroadRoute(
    val id: String,
  )

  data class OnSnowmobileRoute(
    val id: String,
  )

  /**
   * The other route-type classes carry only an id, but this one carries snow-specific values, and
   * all three may be null even when the route is of this type.
   */
  data class OnSnowRoute(
    val atesRating: Int?,
    val purpose: SnowRoutePurpose?,
    val slopeMax: Double?,
  )

  data class Attributes(
    val bike: Boolean?,
    val hikeBackpack: Boolean?,
    val hikeDifficultyDisplay: String?,
    val hikeHours: Double?,
    val routeType: String?,
    val motorHours: Double?,
    val technicalRating: Int?,
    val difficultyRating: String?,
    val technicalRatingAggregate: Int?,
    val colorRating: String?,
    val backcountrySkiBoard: Boolean?,
    val crossCountrySki: Boolean?,
    val snowshoeMicrospike: Boolean?,
    val lengthInMeters: Double?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
  )

  data class Geometry(
    val pointOnSurface: PointOnSurface,
  )

  /**
   * Both coordinates are non-null, so a preview always has a position, unlike Route.location,
   * which may be null.
   */
  data class PointOnSurface(
    val lat: Double,
    val lon: Double,
  )

  data class Attachments(
    val photos: List<Photo1>,
  )

  /**
   * Kept apart from Photo because attachment photos expose url rather than contentUrl.
   */
  data class Photo1(
    val url: String?,
  )
}
