/*
 * Builds the Apollo compiled selection tree for a waterfall query: the root waterfalls field
 * passes the caller's filter variable and a fixed limit, and selects a non-null id with nullable
 * location and name on each result.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Waterfall

@Suppress(
  "ClassName_Underscore",
  "NAME_NO_CAPITALS",
  "NAME_NO_CAPITALS_IN_COMPANION",
  "PackageName_Suffix",
  "UPPER_BOUND_VIOLATED_WARNING",
  "UnusedImport",
)
public object WaterfallDetailsQueryByIdQuerySelections {
  /**
   * Declared before __root because object properties initialise in order; placed below it, __root
   * would receive a null sub-selection list.
   */
  private val __waterfalls: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    )
    .build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Limit 1 caps the reply at one waterfall, and the filter value comes from the operation
   * variable named filter.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "waterfalls",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Waterfall.type)))
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__waterfalls_filter)
      .value(CompiledVariable("filter"))
      .build(),
      CompiledArgument.Builder(Query.__waterfalls_limit)
      .value(1)
      .build()
    ))
    .selections(__waterfalls)
    .build()
  )
}
