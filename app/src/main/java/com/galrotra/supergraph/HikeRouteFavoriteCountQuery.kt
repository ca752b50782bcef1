/*
 * Defines a GraphQL query that reads one page of favourites from favoriteConnection, with an
 * optional page size `first` and an optional FavoriteFilter. For each favourite only the entity's
 * type name and id come back, plus whether more entries exist. Variables go out through the
 * variables adapter, adapter() builds Data from the reply, and rootField() gives the compiled
 * selection tree.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.HikeRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Whether the user has favourite HikeRoutes, and which: one page of their ids.
 */
data class HikeRouteFavoriteCountQuery(
  val first: Optional<Int?> = Optional.Absent,
  val filter: Optional<FavoriteFilter?> = Optional.Absent,
) : Query<HikeRouteFavoriteCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes `first` and `filter` to the variables adapter, with withDefaultValues unchanged.
    HikeRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = HikeRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(HikeRouteFavoriteCountQuerySelections.__root).build()

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * The edges list and each edge are non-null, but each edge's node may be null.
   */
  data class FavoriteConnection(
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val entity: Entity,
  )

  /**
   * id is selected through two inline fragments. onNode is filled when the entity's type is or
   * implements Node, and onHikeRoute when it is HikeRoute. When both are set, they read the same
   * field of the same object, so `onHikeRoute?.id ?: onNode?.id` gives one id either way.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onHikeRoute: OnHikeRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnHikeRoute(
    val id: String,
  )

  /**
   * Only hasNextPage is selected, with no endCursor, and the operation takes no `after` variable.
   * Within this query, a larger `first` is therefore the only way to receive more entries.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "d5f1caa561028e9d05d8d8b1e043a6155fa963c9fe1fe4c2c4cce8005bf79a9d"

    val OPERATION_DOCUMENT: String = "query hikeRouteFavoriteCount(\$first: Int, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, filter: \$filter) { edges { node { entity { __typename ... on Node { id } ... on HikeRoute { id } } } } pageInfo { hasNextPage } } }"

    const val OPERATION_NAME: String = "hikeRouteFavoriteCount"
  }
}
