/*
 * Describes a paginated GraphQL query over trailheadsConnection that returns, for each trailhead,
 * only its id, name, location and the ids and promotion reasons of its routes. All three variables
 * default to Optional.Absent, so a caller sets only the filter, page size or cursor it needs. The
 * cursor variable feeds the connection's after argument; to walk through the pages, a caller
 * passes the previous reply's pageInfo.endCursor as cursor for as long as hasNextPage is true.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TrailheadsLightweightQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadsLightweightQuery_VariablesAdapter
import com.galrotra.supergraph.selections.TrailheadsLightweightQuerySelections
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.TrailheadFilter
import com.mapbox.geojson.Point

/**
 * One page of trailheads with the ids of their routes.
 */
data class TrailheadsLightweightQuery(
  val filter: Optional<TrailheadFilter?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val cursor: Optional<String?> = Optional.Absent,
) : Query<TrailheadsLightweightQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    TrailheadsLightweightQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = TrailheadsLightweightQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(TrailheadsLightweightQuerySelections.__root).build()

  /**
   * trailheadsConnection is nullable, so a reply can carry no connection at all, with no edges and
   * no pageInfo.
   */
  data class Data(
    val trailheadsConnection: TrailheadsConnection?,
  ) : Query.Data

  data class TrailheadsConnection(
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  )

  /**
   * Both cursor and node are nullable, so an edge can arrive without a trailhead and callers need
   * to skip it.
   */
  data class Edge(
    val cursor: String?,
    val node: Node?,
  )

  data class Node(
    val id: String,
    val name: String?,
    val location: Point?,
    val routes: List<Route>?,
  )

  /**
   * Route keeps __typename so a caller can tell which kind of route it is without fetching the
   * route's details.
   */
  data class Route(
    val __typename: String,
    val id: String,
    val promotionReasons: List<RoutePromotionReason>?,
  )

  /**
   * hasNextPage is always set, but endCursor is nullable, so it can be used as the next cursor
   * only when it is present.
   */
  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "f28aa37b9b9db857d818332a7bedea422c3773dedadb9b3b464ad33584e60689"

    /**
     * limit and cursor are passed as limit and after; all three variables are nullable in the
     * document, so leaving any of them Absent still gives a valid query.
     */
    val OPERATION_DOCUMENT: String = "query trailheadsLightweight(\$filter: TrailheadFilter, \$limit: Int, \$cursor: String) { trailheadsConnection(filter: \$filter, limit: \$limit, after: \$cursor) { edges { cursor node { id name location routes { __typename id promotionReasons } } } pageInfo { endCursor hasNextPage } } }"

    const val OPERATION_NAME: String = "trailheadsLightweight"
  }
}
