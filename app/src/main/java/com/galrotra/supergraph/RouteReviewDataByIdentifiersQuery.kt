/*
 * Asks for routes by a list of identifiers and parses the rating and promotion data of each match.
 * The one required variable goes out through the variables adapter, and the reply is read as a
 * connection of edges. Nearly every level can be null, so readers walk it with null checks at each
 * step.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RouteReviewDataByIdentifiersQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.RouteReviewDataByIdentifiersQuery_VariablesAdapter
import com.galrotra.supergraph.selections.RouteReviewDataByIdentifiersQuerySelections
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * The route with these identifiers, for its review data.
 */
public data class RouteReviewDataByIdentifiersQuery(
  public val identifiers: List<String>,
) : Query<RouteReviewDataByIdentifiersQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // identifiers is always written because the document declares it [String!]!, so it can be
    // empty but never null.
    RouteReviewDataByIdentifiersQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = RouteReviewDataByIdentifiersQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(RouteReviewDataByIdentifiersQuerySelections.__root)
          .build()

  public data class Data(
    public val routesConnection: RoutesConnection?,
  ) : Query.Data

  /**
   * Both the list and each edge may be null: a null list and a list of null edges both mean no
   * usable route.
   */
  data class RoutesConnection(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * The two ratings are independent, and either can be null while the other is set.
   * promotionReasons is null when the server sends none.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val communityQualityRating: CommunityQualityRating?,
    val localExpertQualityRating: Double?,
    val promotionReasons: List<RoutePromotionReason>?,
  )

  /**
   * ratingValue and ratingCount are separately nullable. A value with a null count, or the
   * reverse, is valid data and must not be treated as an error.
   */
  data class CommunityQualityRating(
    val ratingValue: Double?,
    val ratingCount: Int?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "5f2e0c1d7a9b3e4f6a8c0d2e4f6a8b0c1d3e5f7a9b1c3d5e7f9a1b3c5d7e9f1a"

    /**
     * No limit is passed, so the reply may contain as many edges as the server matches for the
     * given identifiers.
     */
    public val OPERATION_DOCUMENT: String =
        "query RouteReviewDataByIdentifiers(${'$'}identifiers: [String!]!) { routesConnection(identifiers: ${'$'}identifiers) { edges { node { __typename id communityQualityRating { ratingValue ratingCount } localExpertQualityRating promotionReasons } } } }"

    public const val OPERATION_NAME: String = "RouteReviewDataByIdentifiers"
  }
}
