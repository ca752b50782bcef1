/*
 * Lists the fields a query reads to show review data for routes picked by identifiers.
 * routesConnection(identifiers: $identifiers) leads through edges and node to each route's id, two
 * quality ratings and its promotion reasons. Every field is spelled out inline rather than through
 * fragments, and each list is wrapped by the one declared below it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AggregateRating
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge

public object RouteReviewDataByIdentifiersQuerySelections {
  /**
   * Both numbers are nullable, so a rating object may come back with its value, its count or both
   * missing.
   */
  private val __communityQualityRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "ratingValue", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "ratingCount", type = GraphQLInt.type).build()
  )

  /**
   * promotionReasons is [RoutePromotionReason!]: the list may be null, but when present it holds
   * no null entries.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "communityQualityRating", type = AggregateRating.type).selections(__communityQualityRating).build(),
    CompiledField.Builder(name = "localExpertQualityRating", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "promotionReasons", type = RoutePromotionReason.type.notNull().list()).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "node", type = Route.type).selections(__node).build()
  )

  /**
   * Here edges is [RouteEdge], nullable at both levels, unlike the reports query's [RouteEdge]!.
   */
  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "edges", type = RouteEdge.type.list()).selections(__edges).build()
  )

  /**
   * The argument definition is the Query.__routesConnection_identifiers constant instead of one
   * built inline by name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "routesConnection", type = RouteConnection.type).arguments(listOf(
      CompiledArgument.Builder(Query.__routesConnection_identifiers).value(CompiledVariable("identifiers")).build()
    )).selections(__routesConnection).build()
  )
}
