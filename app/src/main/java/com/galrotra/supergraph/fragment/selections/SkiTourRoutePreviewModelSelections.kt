/*
 * Selects a ski tour route preview. It reads aspects, atesRating, elevation gain and loss, length,
 * name, purpose and promotion reasons, plus the danger rating of each avalanche forecast, the id
 * of richPlace, and photos whose fields come from BackcountryPhotoModelSelections.__root. The
 * nested lists are declared before __root so they are set when it is built.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose

object SkiTourRoutePreviewModelSelections {
  private val __avalancheForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dangerRating",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * __typename is read alongside the Photo inline fragment so each photo's concrete type can be
   * matched against possibleTypes. The shared photo fields apply only to elements whose type is
   * Photo.
   */
  private val __photo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * avalancheForecasts here is [AvalancheForecast], so, unlike in the region and zone selections,
   * its entries may be null. aspects and promotionReasons are [T!], and photos is [Photo!]!, which
   * must be present. __typename is the last entry of this list rather than the first.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "aspects",
      type = SlopeAspect.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = AvalancheForecast.type.list()
    ).selections(__avalancheForecast).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationLoss",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photo).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = SnowRoutePurpose.type
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
