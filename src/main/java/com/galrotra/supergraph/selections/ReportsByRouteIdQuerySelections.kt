/*
 * Describes a query that looks up a route through a filtered connection and reads the reports of
 * its node when that node is a SnowRoute. Data nests root connection, then edges, then node, and
 * each level's list is declared above the one that uses it, because object properties initialize
 * top to bottom. Arguments are built by name and value, with the filter given as a nested map of
 * variables.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galrotra.supergraph.fragment.selections.snowRouteReportsSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge

public object ReportsByRouteIdQuerySelections {
  /**
   * __typename is what decides whether the SnowRoute fragment applies; id is read for any route
   * type.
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
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    )
      .selections(snowRouteReportsSelections.__root)
      .build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Route.type
    )
      .selections(__node)
      .build()
  )

  /**
   * edges is a required list of required edges, while each edge's node may be null.
   */
  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RouteEdge.type.notNull().list().notNull()
    )
      .selections(__edges)
      .build()
  )

  /**
   * filter maps id to the id variable and identifiers.contains to the identifiers variable; limit
   * is the literal 1.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "routesConnection",
      type = RouteConnection.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "filter",
          value = mapOf<String, Any>(
            "id" to CompiledVariable("id"),
            "identifiers" to mapOf<String, Any>(
              "contains" to CompiledVariable("identifiers")
            )
          )
        ).build(),
        CompiledArgument.Builder(
          name = "limit",
          value = 1
        ).build()
      ))
      .selections(__routesConnection)
      .build()
  )
}
