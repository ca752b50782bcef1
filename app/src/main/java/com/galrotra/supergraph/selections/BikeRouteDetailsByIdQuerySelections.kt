/*
 * Describes a query that fetches `bikeRoutes(filter: $filter)` and reads every returned bike route
 * through the BikeRouteDetailsModelSelections fragment.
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
import com.galrotra.supergraph.fragment.selections.BikeRouteDetailsModelSelections
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.GraphQLString

object BikeRouteDetailsByIdQuerySelections {
  /**
   * The fragment's possible types hold only `BikeRoute`, the list's element type, so each element
   * whose `__typename` is `BikeRoute` receives the full details selection.
   */
  private val __bikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(BikeRouteDetailsModelSelections.__root).build()
  )

  /**
   * `notNull().list().notNull()` is `[BikeRoute!]!`: neither the list nor any element may be null,
   * so a filter that matches nothing must come back as an empty list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build())).selections(__bikeRoutes).build()
  )
}
