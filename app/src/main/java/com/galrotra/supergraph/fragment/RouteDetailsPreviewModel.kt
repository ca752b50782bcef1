/*
 * Holds a hike or bike route as shown in previews. Only __typename, id and photos are non-null.
 * The response adapter fills at most one of onHikeRoute and onBikeRoute, and it picks which one
 * from __typename.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePromotionReason
import com.mapbox.geojson.Point

/**
 * A hike or bike route as the route previews of a place show it.
 */
data class RouteDetailsPreviewModel(
  val __typename: String,
  val id: String,
  val identifiers: List<String>?,
  val name: String?,
  val promotionReasons: List<RoutePromotionReason>?,
  val location: Point?,
  val length: Double?,
  val elevationGain: Double?,
  val extent: Any?,
  val photos: List<Photo>,
  val amenities: List<Amenity>?,
  val onHikeRoute: OnHikeRoute?,
  val onBikeRoute: OnBikeRoute?,
) : Fragment.Data {
  /**
   * Pairs the photo's __typename with the BackcountryPhotoModel fragment, and both are read from
   * the same JSON object.
   */
  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class Amenity(
    val name: String?,
  )

  /**
   * Set only when __typename is HikeRoute. When richPlace is present, its id is required.
   */
  data class OnHikeRoute(
    val hikeDifficulty: HikeRouteDifficultyRating?,
    val richPlace: RichPlace?,
  )

  data class RichPlace(
    val id: String,
  )

  /**
   * The BikeRoute counterpart of OnHikeRoute, which holds its place as RichPlace2.
   */
  data class OnBikeRoute(
    val bikeDifficulty: BikeRouteDifficultyRating?,
    val richPlace: RichPlace2?,
  )

  data class RichPlace2(
    val id: String,
  )
}
