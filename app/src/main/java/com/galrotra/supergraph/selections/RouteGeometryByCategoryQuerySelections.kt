/*
 * Describes the selection for a places query: places(filter: $filter, limit: $limit) returns
 * RichPlace objects, each giving __typename plus the fields of the RouteWithGeometry fragment.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RouteWithGeometrySelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

public object RouteGeometryByCategoryQuerySelections {
  /**
   * __typename is read so the runtime can evaluate the RichPlace condition before it applies the
   * fragment's fields.
   */
  private val __places: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "RichPlace", possibleTypes = listOf("RichPlace"))
      .selections(RouteWithGeometrySelections.__root).build()
  )

  /**
   * The type is [RichPlace!]!, so neither the list nor any element may be null; both arguments are
   * bound to variables, not literals.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "places", type = RichPlace.type.notNull().list().notNull())
      .arguments(listOf(
        CompiledArgument.Builder(Query.__places_filter).value(CompiledVariable("filter")).build(),
        CompiledArgument.Builder(Query.__places_limit).value(CompiledVariable("limit")).build()
      )).selections(__places).build()
  )
}
