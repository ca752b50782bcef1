/*
 * Defines an Apollo query that fetches the routes matching an optional RouteFilter, with each
 * route's id, name and publisher. The client sends document() with the variables written by
 * serializeVariables. It then parses the response through adapter() into the nested Data,
 * RoutesConnection, Edge, Node and Publisher classes, and rootField() gives the same selections in
 * compiled form. Every level except the ids and __typename can come back null.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ActivityDetailsAttributionQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ActivityDetailsAttributionQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.selections.ActivityDetailsAttributionQuerySelections
import com.galrotra.supergraph.type.RouteFilter

/**
 * The routes that [filter] finds, with the publisher each is attributed to.
 */
data class ActivityDetailsAttributionQuery(
  val filter: Optional<RouteFilter?> = Optional.Absent,
) : Query<ActivityDetailsAttributionQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent filter is left out of the variables, while a present null is sent as null.
    ActivityDetailsAttributionQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the response adapter so that it reads Data from a JSON object.
   */
  override fun adapter(): Adapter<Data> = ActivityDetailsAttributionQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(ActivityDetailsAttributionQuerySelections.__root).build()

  data class Data(
    val routesConnection: RoutesConnection?,
  ) : Query.Data

  data class RoutesConnection(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val id: String,
    val name: String?,
    val publisher: Publisher?,
  )

  /**
   * The publisher's fields arrive through the BackcountryPublisherPreviewModel fragment, which
   * selects id, name, url and the icon's contentUrl; __typename is requested alongside it.
   */
  data class Publisher(
    val __typename: String,
    val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "20fd370b888b887b2e49bb1ce60cdc971307404b8cfd7542d145d8a50d2ba1c8"

    /**
     * The fragment definition follows the query because the query spreads it, and the document
     * must define every fragment it uses. A change here needs matching changes to the selections
     * and adapters.
     */
    val OPERATION_DOCUMENT: String = "query activityDetailsAttribution(\$filter: RouteFilter) { routesConnection(filter: \$filter) { edges { node { id name publisher { __typename ...BackcountryPublisherPreviewModel } } } } } fragment BackcountryPublisherPreviewModel on Publisher { id name url icon { contentUrl } }"

    const val OPERATION_NAME: String = "activityDetailsAttribution"
  }
}
