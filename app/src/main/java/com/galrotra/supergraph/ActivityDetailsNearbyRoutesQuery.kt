/*
 * Defines an Apollo query that finds routes with filter and, for each one, the routes near it
 * narrowed by typenameFilter. Both variables default to Optional.Absent, which leaves them out of
 * the request. The response nests two connections. The outer RoutesConnection, Edge and Node hold
 * the matched routes. The inner NearbyRoutesConnection, Edge1 and Node1 hold their neighbours,
 * whose details come through the RouteDetailsPreviewModel fragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ActivityDetailsNearbyRoutesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ActivityDetailsNearbyRoutesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.selections.ActivityDetailsNearbyRoutesQuerySelections
import com.galrotra.supergraph.type.RouteFilter

/**
 * The routes near the routes that [filter] finds, narrowed by [typenameFilter].
 */
data class ActivityDetailsNearbyRoutesQuery(
  val filter: Optional<RouteFilter?> = Optional.Absent,
  val typenameFilter: Optional<RouteFilter?> = Optional.Absent,
) : Query<ActivityDetailsNearbyRoutesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables adapter writes both filters; one may be present while the other is absent.
    ActivityDetailsNearbyRoutesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ActivityDetailsNearbyRoutesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(ActivityDetailsNearbyRoutesQuerySelections.__root).build()

  data class Data(
    val routesConnection: RoutesConnection?,
  ) : Query.Data

  data class RoutesConnection(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * __typename is selected on each matched route as well as on its neighbours.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val nearbyRoutesConnection: NearbyRoutesConnection?,
  )

  data class NearbyRoutesConnection(
    val edges: List<Edge1>?,
  )

  /**
   * Edge1 and Node1 are the inner connection's types, numbered apart from the outer Edge and Node
   * in this file.
   */
  data class Edge1(
    val node: Node1?,
  )

  /**
   * The fragment is typed on Route and selects fields common to every route. It adds
   * hikeDifficulty or bikeDifficulty, with richPlace, only when the route is a HikeRoute or a
   * BikeRoute.
   */
  data class Node1(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "d45a493b5cd6b93bd5d04ef04e71b3a745e58f80a5f26e05c83fd8e33742fe3f"

    /**
     * Two fragments follow the query: RouteDetailsPreviewModel, which the query spreads, and
     * BackcountryPhotoModel, which that fragment spreads for its photos.
     */
    val OPERATION_DOCUMENT: String = "query activityDetailsNearbyRoutes(\$filter: RouteFilter, \$typenameFilter: RouteFilter) { routesConnection(filter: \$filter) { edges { node { __typename id nearbyRoutesConnection(filter: \$typenameFilter) { edges { node { __typename ...RouteDetailsPreviewModel } } } } } } } fragment RouteDetailsPreviewModel on Route { __typename id identifiers name promotionReasons location length elevationGain extent photos { __typename ...BackcountryPhotoModel } amenities { name } ... on HikeRoute { hikeDifficulty richPlace { id } } ... on BikeRoute { bikeDifficulty richPlace { id } } } fragment BackcountryPhotoModel on Photo { id caption contentUrl }"

    const val OPERATION_NAME: String = "activityDetailsNearbyRoutes"
  }
}
