/*
 * Lists the fields requested for an avalanche forecast. Only id is declared non-null, so consumers
 * must handle dangerRating, name, url and issuedAt each being absent. No field here carries
 * sub-selections or arguments.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.URL

object AvalancheForecastModelSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "dangerRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "issuedAt",
      type = Time.type
    ).build()
  )
}
