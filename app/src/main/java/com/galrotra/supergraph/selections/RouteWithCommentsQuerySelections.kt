/*
 * Builds the selection for fetching comments on routes found by identifiers:
 * routesConnection(identifiers: $identifiers) leads to edges and Route nodes. A node's comments
 * are reached only through type-conditioned fragments for BikeRoute and HikeRoute. Both fragments
 * share one comment sub-selection that spreads the CommentConnection fragment fields, and the same
 * $after variable pages both. Lists are declared leaf-first because each parent reads its children
 * while the object initializes.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.CommentConnectionSelections
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.CommentConnection
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge

public object RouteWithCommentsQuerySelections {
  /**
   * Shared by both route fragments; __typename lets the CommentConnection condition be checked
   * before its fields apply.
   */
  private val __commentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "CommentConnection", possibleTypes = listOf("CommentConnection"))
        .selections(CommentConnectionSelections.__root).build()
  )

  /**
   * Each route type has its own commentsConnection argument definition, so the BikeRoute and
   * HikeRoute lists differ only in which definition they bind $after to.
   */
  private val __onBikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "commentsConnection", type = CommentConnection.type).arguments(listOf(
      CompiledArgument.Builder(BikeRoute.__commentsConnection_after).value(CompiledVariable("after")).build()
    )).selections(__commentsConnection).build()
  )

  private val __onHikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "commentsConnection", type = CommentConnection.type).arguments(listOf(
      CompiledArgument.Builder(HikeRoute.__commentsConnection_after).value(CompiledVariable("after")).build()
    )).selections(__commentsConnection).build()
  )

  /**
   * A Route whose __typename is neither BikeRoute nor HikeRoute matches no fragment and yields
   * only __typename, with no comments.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "BikeRoute", possibleTypes = listOf("BikeRoute")).selections(__onBikeRoute).build(),
    CompiledFragment.Builder(typeCondition = "HikeRoute", possibleTypes = listOf("HikeRoute")).selections(__onHikeRoute).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "node", type = Route.type).selections(__node).build()
  )

  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "edges", type = RouteEdge.type.list()).selections(__edges).build()
  )

  /**
   * Only identifiers is passed here; $after is consumed deeper, on commentsConnection.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "routesConnection", type = RouteConnection.type).arguments(listOf(
      CompiledArgument.Builder(Query.__routesConnection_identifiers).value(CompiledVariable("identifiers")).build()
    )).selections(__routesConnection).build()
  )
}
