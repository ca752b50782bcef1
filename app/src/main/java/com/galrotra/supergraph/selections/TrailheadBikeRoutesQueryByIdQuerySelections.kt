/*
 * Describes the response shape for fetching the bike routes of a trailhead looked up by the id
 * variable. Each route's fields are drawn from RouteDetailsPreviewModelSelections. __root builds
 * the filter, __trailhead selects id and bikeRoutes, and __bikeRoute applies the route fragment.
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
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Trailhead

object TrailheadBikeRoutesQueryByIdQuerySelections {
  /**
   * The fragment's condition is the Route type, but possibleTypes holds only BikeRoute, so it
   * applies when __typename is BikeRoute.
   */
  private val __bikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * bikeRoutes may be null as a list, but it may not hold null routes.
   */
  private val __trailhead: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.notNull().list()
    ).selections(__bikeRoute).build()
  )

  /**
   * filter is built as an object from the id variable, so variable id = T sends filter {id: T}.
   * trailheads is typed as a non-null list of non-null trailheads.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheads",
      type = Trailhead.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(mapOf("id" to CompiledVariable("id"))).build())).selections(__trailhead).build()
  )
}
