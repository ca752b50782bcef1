/*
 * Fetches routes by identifiers along with one page of each route's comments, and parses the reply
 * into Data. identifiers is required, and after is the Optional paging cursor used for every
 * matched route. Comments are selected only through inline fragments on BikeRoute and HikeRoute,
 * so which on field is filled depends on the route's type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RouteWithCommentsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.RouteWithCommentsQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.CommentConnection
import com.galrotra.supergraph.selections.RouteWithCommentsQuerySelections

/**
 * The route with these identifiers and a page of its comments, after the `after` cursor.
 */
public data class RouteWithCommentsQuery(
  public val identifiers: List<String>,
  public val after: Optional<String?> = Optional.absent(),
) : Query<RouteWithCommentsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // identifiers is always written, and after is written only when present. Leaving after absent
    // starts at the first page of comments.
    RouteWithCommentsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = RouteWithCommentsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(RouteWithCommentsQuerySelections.__root)
          .build()

  public data class Data(
    public val routesConnection: RoutesConnection?,
  ) : Query.Data

  /**
   * Both the list and its edges may be null, so callers filter both before reading a node.
   */
  data class RoutesConnection(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * At most one of onBikeRoute and onHikeRoute is set, matching __typename. A route of any other
   * type has both null and no comments.
   */
  data class Node(
    val __typename: String,
    val onBikeRoute: OnBikeRoute?,
    val onHikeRoute: OnHikeRoute?,
  )

  /**
   * commentsConnection is nullable even for a matching type, so a bike or hike route may still
   * come back without comments.
   */
  data class OnBikeRoute(
    val commentsConnection: CommentsConnection?,
  )

  data class OnHikeRoute(
    val commentsConnection: CommentsConnection?,
  )

  /**
   * The comment connection fragment's edges and pageInfo come from the same object as __typename.
   */
  data class CommentsConnection(
    val __typename: String,
    val commentConnection: CommentConnection,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "0b7a7d6bb6d2f7c4c2a2e7fb0d3a1f96e1f2ec1c5c2b5a8e3cf4f9c7d2e1a0b3"

    /**
     * Both inline fragments repeat the same commentsConnection selection with the same $after. A
     * change to one branch should be made in the other, or bike and hike routes will differ. To
     * page, pass pageInfo.endCursor as after while hasNextPage is true.
     */
    public val OPERATION_DOCUMENT: String =
        "query RouteWithComments(${'$'}identifiers: [String!]!, ${'$'}after: String) { routesConnection(identifiers: ${'$'}identifiers) { edges { node { __typename ... on BikeRoute { commentsConnection(after: ${'$'}after) { __typename ...commentConnection } } ... on HikeRoute { commentsConnection(after: ${'$'}after) { __typename ...commentConnection } } } } } }  fragment commentConnection on CommentConnection { edges { node { id text createdAt author { username avatarUrl } } } pageInfo { hasNextPage endCursor } }"

    public const val OPERATION_NAME: String = "RouteWithComments"
  }
}
