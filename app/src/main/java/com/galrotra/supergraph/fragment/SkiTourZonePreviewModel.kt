/*
 * Holds a ski tour zone preview. Only id and photos are non-null, and routesConnection carries
 * just a nullable count.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.type.SlopeAspect

/**
 * A ski tour zone as previews show it.
 */
data class SkiTourZonePreviewModel(
  val id: String,
  val name: String?,
  val atesRating: Int?,
  val aspects: List<SlopeAspect>?,
  val photos: List<Photo>,
  val avalancheForecasts: List<AvalancheForecast>?,
  val routesConnection: RoutesConnection?,
) : Fragment.Data {
  /**
   * Pairs the raw __typename with the BackcountryPhotoModel fragment, both read from the same
   * photo object.
   */
  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class AvalancheForecast(
    val dangerRating: Int?,
  )

  data class RoutesConnection(
    val count: Int?,
  )
}
