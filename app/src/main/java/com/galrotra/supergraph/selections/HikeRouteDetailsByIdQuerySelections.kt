/*
 * Describes the hike route details query: hike routes matching a filter, each read through the
 * shared hike route details fragment after its __typename. Unlike the sibling files, it builds the
 * filter argument definition inline by name instead of taking it from the Query type.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.HikeRouteDetailsModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute

object HikeRouteDetailsByIdQuerySelections {
  private val __hikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(HikeRouteDetailsModelSelections.__root).build()
  )

  /**
   * The declared type [HikeRoute!]! means neither the list nor any element may be null in a
   * response; filter is bound to the variable of the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutes",
      type = HikeRoute.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build())).selections(__hikeRoutes).build()
  )
}
