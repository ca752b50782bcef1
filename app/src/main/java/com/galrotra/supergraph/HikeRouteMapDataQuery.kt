/*
 * Defines a GraphQL query for one hike route's map data, looked up by a required id. It returns
 * the route's id, location and identifiers through hikeRoutesConnection edges. The id goes out
 * through the variables adapter and is placed in a filter object written inside the document.
 * adapter() builds Data from the reply, and rootField() gives the compiled selection tree.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HikeRouteMapDataQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.HikeRouteMapDataQuery_VariablesAdapter
import com.galrotra.supergraph.selections.HikeRouteMapDataQuerySelections
import com.mapbox.geojson.Point

/**
 * Where a hike route lies on the map and what identifies it, by its id.
 */
data class HikeRouteMapDataQuery(
  val id: String,
) : Query<HikeRouteMapDataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    HikeRouteMapDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = HikeRouteMapDataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(HikeRouteMapDataQuerySelections.__root).build()

  /**
   * Nullability differs by level: the connection is nullable, the edges list is nullable but its
   * entries are not, and each node is nullable. One read is
   * hikeRoutesConnection?.edges?.firstOrNull()?.node?.location.
   */
  data class Data(
    val hikeRoutesConnection: HikeRoutesConnection?,
  ) : Query.Data

  data class HikeRoutesConnection(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * location is typed as a Mapbox GeoJSON Point, so the Data built by adapter() must receive a
   * Point made from that field's JSON. identifiers may be null as a whole.
   */
  data class Node(
    val id: String,
    val location: Point?,
    val identifiers: List<String>?,
  )

  companion object {
    const val OPERATION_ID: String = "91ae7ded3cbe6980c452a5510f8b2bee4a9c5d776e908a57dedba9e6a0451035"

    /**
     * The filter input is written inline as { id: $id }, so the Kotlin side supplies only the id;
     * any number of matching edges can still come back.
     */
    val OPERATION_DOCUMENT: String = "query hikeRouteMapData(\$id: ID!) { hikeRoutesConnection(filter: { id: \$id }) { edges { node { id location identifiers } } } }"

    const val OPERATION_NAME: String = "hikeRouteMapData"
  }
}
