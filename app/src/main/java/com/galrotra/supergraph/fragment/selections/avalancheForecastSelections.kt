/*
 * Describes an avalanche forecast: its danger rating and description, text fields, issue and
 * expiry times, issuing center and URL. snowZoneModelSelections applies this list as a fragment to
 * each item of a zone's avalancheForecasts, gated on the AvalancheForecast type.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AvalancheCenter
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.URL

object avalancheForecastSelections {
  /**
   * Only the center's name is read. No id is selected for the center.
   */
  private val __center: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * dangerRating is a nullable integer, and only id and __typename are non-null. __typename
   * belongs to this list itself, so it is read even where the fragment is spread into a selection
   * that also asks for __typename, in which case the two are merged.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dangerRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "dangerDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "travelAdvice",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "issuedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "expiresAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "center",
      type = AvalancheCenter.type
    ).selections(__center).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
