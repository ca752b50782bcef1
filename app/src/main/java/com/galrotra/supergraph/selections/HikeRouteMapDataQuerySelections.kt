/*
 * Describes the hike route map data query: the hike routes connection filtered by id. For each
 * edge it reads the route's id, its GeoJSON point location and its identifier strings. Paging info
 * is not selected, so only the edges are read.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.HikeRouteConnection
import com.galrotra.supergraph.type.HikeRouteEdge
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString

object HikeRouteMapDataQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = GraphQLString.type.notNull().list()
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = HikeRoute.type
    ).selections(__node).build()
  )

  private val __hikeRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = HikeRouteEdge.type.notNull().list()
    ).selections(__edges).build()
  )

  /**
   * The filter argument is the object literal {id: $id}, whose id entry is bound to the id
   * variable, and the filter definition is built inline by name. Apollo resolves a variable nested
   * inside such a map when it resolves the arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutesConnection",
      type = HikeRouteConnection.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(mapOf("id" to CompiledVariable("id"))).build())).selections(__hikeRoutesConnection).build()
  )
}
