/*
 * Holds a ski tour route preview with its terrain ratings, elevation figures, photos, promotion
 * reasons and linked place. Only id, photos and __typename are non-null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose

/**
 * A ski tour route as previews show it.
 */
data class SkiTourRoutePreviewModel(
  val id: String,
  val aspects: List<SlopeAspect>?,
  val atesRating: Int?,
  val avalancheForecasts: List<AvalancheForecast?>?,
  val elevationGain: Double?,
  val elevationLoss: Double?,
  val length: Double?,
  val name: String?,
  val photos: List<Photo>,
  val promotionReasons: List<RoutePromotionReason>?,
  val purpose: SnowRoutePurpose?,
  val richPlace: RichPlace?,
  val __typename: String,
) : Fragment.Data {
  /**
   * The avalancheForecasts list is declared with nullable elements, so it can hold null entries
   * alongside these values.
   */
  data class AvalancheForecast(
    val dangerRating: Int?,
  )

  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class RichPlace(
    val id: String,
  )
}
