/*
 * Describes a two-level route query: `routesConnection(filter: $filter)` yields routes, and for
 * each one `nearbyRoutesConnection(filter: $typenameFilter)` yields further routes. Those nearby
 * routes take their fields from the RouteDetailsPreviewModelSelections fragment. Lists suffixed
 * `1` belong to the inner, nearby connection; the unsuffixed `__node`, `__edges` and
 * `__routesConnection` belong to the outer one. Leaves are declared before the lists that embed
 * them, because property initializers run top to bottom.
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
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge

object ActivityDetailsNearbyRoutesQuerySelections {
  /**
   * A nearby route gets the preview fragment only if its `__typename` is `BikeRoute` or
   * `HikeRoute`. For any other Route typename only `__typename` itself is selected, so such a node
   * carries no preview fields.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Route.type
    ).selections(__node1).build()
  )

  private val __nearbyRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RouteEdge.type.notNull().list()
    ).selections(__edges1).build()
  )

  /**
   * Outer route node: `__typename` and `id` are selected alongside the nested connection. Its
   * `filter` argument reads `$typenameFilter`, not `$filter`, so the outer and inner connections
   * are filtered by separate variables.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nearbyRoutesConnection",
      type = RouteConnection.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("typenameFilter")).build())).selections(__nearbyRoutesConnection).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Route.type
    ).selections(__node).build()
  )

  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RouteEdge.type.notNull().list()
    ).selections(__edges).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "routesConnection",
      type = RouteConnection.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build())).selections(__routesConnection).build()
  )
}
