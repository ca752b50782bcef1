/*
 * Looks up a bike route by id and returns only its id, its map location as a Mapbox Point and its
 * identifiers. The single required id is sent through the variables adapter. The response adapter
 * then fills a connection-shaped Data in which every level can be null.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.BikeRouteMapDataQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.BikeRouteMapDataQuery_VariablesAdapter
import com.galrotra.supergraph.selections.BikeRouteMapDataQuerySelections
import com.mapbox.geojson.Point

/**
 * Where a bike route lies on the map and what identifies it, by its id.
 */
data class BikeRouteMapDataQuery(
  val id: String,
) : Query<BikeRouteMapDataQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only $id is sent. The filter object around it is written directly into the document text.
    BikeRouteMapDataQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = BikeRouteMapDataQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(BikeRouteMapDataQuerySelections.__root).build()

  data class Data(
    val bikeRoutesConnection: BikeRoutesConnection?,
  ) : Query.Data

  /**
   * edges is nullable, and each node inside it is nullable too, so reading a route means checking
   * the connection, the list and the node in turn.
   */
  data class BikeRoutesConnection(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * location is typed as a Mapbox Point. The CustomScalarAdapters handed to the response adapter
   * must therefore be able to produce a Point for that field.
   */
  data class Node(
    val id: String,
    val location: Point?,
    val identifiers: List<String>?,
  )

  companion object {
    const val OPERATION_ID: String = "fd1d2a1c8f68a89819dacde27fad50dbbf883c3a8fff3d9b53634cd4875bd47d"

    /**
     * `filter: { id: $id }` is built inside the document, so the operation takes a single variable
     * and the filter's shape cannot change without editing this text.
     */
    val OPERATION_DOCUMENT: String = "query bikeRouteMapData(\$id: ID!) { bikeRoutesConnection(filter: { id: \$id }) { edges { node { id location identifiers } } } }"

    const val OPERATION_NAME: String = "bikeRouteMapData"
  }
}
