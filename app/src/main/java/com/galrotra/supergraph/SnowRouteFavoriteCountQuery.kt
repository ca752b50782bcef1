/*
 * Asks for one page of favourites and keeps, for each, only the entity's type name and id. first
 * and filter default to Optional.Absent and are both passed to favoriteConnection. Data holds the
 * edges and pageInfo.hasNextPage, which together tell whether any favourite exists and whether
 * more lie beyond the page.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Whether the user has favourite SnowRoutes, and which: one page of their ids.
 */
data class SnowRouteFavoriteCountQuery(
  val first: Optional<Int?> = Optional.Absent,
  val filter: Optional<FavoriteFilter?> = Optional.Absent,
) : Query<SnowRouteFavoriteCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent first or filter is left out of the variables JSON, so neither argument gets a
    // value from this side.
    SnowRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnowRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SnowRouteFavoriteCountQuerySelections.__root).build()

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * edges.size counts only this page. Example: with first = 1, one edge and hasNextPage = false
   * mean exactly one favourite, and no edges mean none. A null pageInfo leaves the second part
   * unknown.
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
   * onSnowRoute is set only for a SnowRoute entity; for any other type it is null, and the id is
   * reached through onNode if that type implements Node.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowRoute: OnSnowRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnSnowRoute(
    val id: String,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "23dde541eef8b1964752a1a94a9bb98bf6d1a01d0e29d145b90958042d594441"

    val OPERATION_DOCUMENT: String = "query snowRouteFavoriteCount(\$first: Int, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, filter: \$filter) { edges { node { entity { __typename ... on Node { id } ... on SnowRoute { id } } } } pageInfo { hasNextPage } } }"

    const val OPERATION_NAME: String = "snowRouteFavoriteCount"
  }
}
