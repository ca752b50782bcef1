/*
 * Asks for one page of the user's favorites, returning for each entry only the entity's type name
 * and id, plus whether more pages exist. first and filter are Optional and default to Absent, so
 * the bare constructor builds a valid request. The identity methods return fixed companion
 * constants. The variables adapter and response adapter do the JSON work on both sides.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.BikeRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Whether the user has favourite BikeRoutes, and which: one page of their ids.
 */
data class BikeRouteFavoriteCountQuery(
  val first: Optional<Int?> = Optional.Absent,
  val filter: Optional<FavoriteFilter?> = Optional.Absent,
) : Query<BikeRouteFavoriteCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The instance supplies $first and $filter, which the document passes unchanged to
    // favoriteConnection's first and filter arguments.
    BikeRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BikeRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(BikeRouteFavoriteCountQuerySelections.__root).build()

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * edges is a non-null list, but pageInfo is nullable, so hasNextPage can be missing entirely.
   */
  data class FavoriteConnection(
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  )

  /**
   * node is nullable, so an edge can come back carrying no entity.
   */
  data class Edge(
    val node: Node?,
  )

  data class Node(
    val entity: Entity,
  )

  /**
   * The two inline fragments are checked independently. An entity that matches both `... on Node`
   * and `... on BikeRoute` gets both onNode and onBikeRoute filled from the same id. An entity of
   * another type leaves onBikeRoute null.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onBikeRoute: OnBikeRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnBikeRoute(
    val id: String,
  )

  /**
   * hasNextPage is the only page info selected. With no endCursor in the reply, this query can say
   * that more favorites exist but cannot ask for the next page.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "afc514a208770006e5497c42fa1f5b42826950e0ebed82e3ed340a4284fcdb70"

    val OPERATION_DOCUMENT: String = "query bikeRouteFavoriteCount(\$first: Int, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, filter: \$filter) { edges { node { entity { __typename ... on Node { id } ... on BikeRoute { id } } } } pageInfo { hasNextPage } } }"

    const val OPERATION_NAME: String = "bikeRouteFavoriteCount"
  }
}
