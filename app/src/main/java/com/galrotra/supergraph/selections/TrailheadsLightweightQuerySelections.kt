/*
 * Describes a paged trailheads query that limits each trailhead to its id, name, point location
 * and a slim list of routes carrying only their type, id and promotion reasons. The root field
 * trailheadsConnection takes after, filter and limit from variables. The result flows from the
 * connection to its edges, each with a cursor and a Trailhead node, plus a pageInfo with endCursor
 * and hasNextPage. Lists are declared innermost first, so each one is built before the list that
 * nests it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.Trailhead
import com.galrotra.supergraph.type.TrailheadConnection
import com.galrotra.supergraph.type.TrailheadEdge

public object TrailheadsLightweightQuerySelections {
  /**
   * Route is abstract, so __typename is requested to tie each entry to its concrete route type;
   * promotionReasons may itself be null but holds no null entries.
   */
  private val routesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build()
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "routes",
      type = Route.type.notNull().list()
    ).selections(routesSelections).build()
  )

  private val edgesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Trailhead.type
    ).selections(nodeSelections).build()
  )

  /**
   * endCursor may be null, while hasNextPage is declared non-null.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges is declared non-null with non-null items, whereas pageInfo may be null.
   */
  private val trailheadsConnectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = TrailheadEdge.type.notNull().list().notNull()
    ).selections(edgesSelections).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(pageInfoSelections).build()
  )

  /**
   * The after argument is fed from a variable named cursor, not after, so callers must put the
   * paging position under the key cursor.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheadsConnection",
      type = TrailheadConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__trailheadsConnection_after)
        .value(CompiledVariable("cursor")).build(),
      CompiledArgument.Builder(Query.__trailheadsConnection_filter)
        .value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__trailheadsConnection_limit)
        .value(CompiledVariable("limit")).build()
    )).selections(trailheadsConnectionSelections).build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
