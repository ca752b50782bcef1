/*
 * Wraps a nullable route field whose child selection reads the route's __typename, id, name and
 * geometry. geometry is taken as a GeoJSONGeometry value with no sub-selections, and __route must
 * be declared before __root reads it.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Route

public object RouteWithGeometrySelections {
  private val __route: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "geometry", type = GeoJSONGeometry.type).build()
  )

  /**
   * route is nullable, so the whole geometry branch may be absent from a response.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "route", type = Route.type).selections(__route).build()
  )
}
