/*
 * Requests one page of favourites through favoriteConnection and reduces each to its entity's
 * __typename and id, with pageInfo.hasNextPage telling whether more exist. The text differs from
 * the SnowRoute favourite query only in the inline fragment on SnowmobileRoute, so the two share
 * their shape but not their classes.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowmobileRouteFavoriteCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowmobileRouteFavoriteCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowmobileRouteFavoriteCountQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter

/**
 * Whether the user has favourite SnowmobileRoutes, and which: one page of their ids.
 */
data class SnowmobileRouteFavoriteCountQuery(
  val first: Optional<Int?> = Optional.Absent,
  val filter: Optional<FavoriteFilter?> = Optional.Absent,
) : Query<SnowmobileRouteFavoriteCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // first and filter are Optional: Absent leaves the argument out of the request, and
    // Present(null) sends null.
    SnowmobileRouteFavoriteCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnowmobileRouteFavoriteCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SnowmobileRouteFavoriteCountQuerySelections.__root).build()

  data class Data(
    val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * edges is non-null, so an empty page shows as an empty list. Example: with first = 5, three
   * edges and hasNextPage = false give three favourites in total.
   */
  data class FavoriteConnection(
    val edges: List<Edge>,
    val pageInfo: PageInfo?,
  )

  /**
   * node may be null, but entity inside a node may not.
   */
  data class Edge(
    val node: Node?,
  )

  data class Node(
    val entity: Entity,
  )

  /**
   * Both onNode and onSnowmobileRoute can be set for one entity: for a SnowmobileRoute entity
   * onSnowmobileRoute holds the id, and onNode does too if SnowmobileRoute implements Node.
   */
  data class Entity(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowmobileRoute: OnSnowmobileRoute?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnSnowmobileRoute(
    val id: String,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "904c804270016edc030802a7594d458a871b2de8a96aef6f1c36d56c86eee444"

    val OPERATION_DOCUMENT: String = "query snowmobileRouteFavoriteCount(\$first: Int, \$filter: FavoriteFilter) { favoriteConnection(first: \$first, filter: \$filter) { edges { node { entity { __typename ... on Node { id } ... on SnowmobileRoute { id } } } } pageInfo { hasNextPage } } }"

    const val OPERATION_NAME: String = "snowmobileRouteFavoriteCount"
  }
}
