/*
 * Fetches the places a filter picks, each with its route's id, name and geometry, and parses them
 * into a list of Place. The filter is required and the limit optional; both go out through the
 * variables adapter. Each Place keeps __typename next to the routeWithGeometry fragment, which
 * comes from the same JSON object.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.RouteGeometryByCategoryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.RouteGeometryByCategoryQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteWithGeometry
import com.galrotra.supergraph.selections.RouteGeometryByCategoryQuerySelections
import com.galrotra.supergraph.type.Filter

/** The places that [filter] picks, each with its route's name and line geometry. */
data class RouteGeometryByCategoryQuery(
  val `filter`: Filter,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<RouteGeometryByCategoryQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // filter is always written because the document declares it Filter!, while limit is written
    // only when present.
    RouteGeometryByCategoryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RouteGeometryByCategoryQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(RouteGeometryByCategoryQuerySelections.__root)
      .build()

  /**
   * routeWithGeometry is non-null, so every place in the list is read as a RichPlace fragment. The
   * route inside it is where id, name and geometry live.
   */
  data class Place(
    val __typename: String,
    val routeWithGeometry: RouteWithGeometry,
  )

  /**
   * Both the list and its elements are non-null, so an empty result arrives as an empty list
   * rather than null.
   */
  data class Data(
    val places: List<Place>,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "7c3e9a1b5d2f4e6a8c0b1d3f5a7e9c2b4d6f8a0c1e3b5d7f9a2c4e6b8d0f1a3c"

    /**
     * geometry is selected as a leaf with no subselection, so the server returns it as one scalar
     * value.
     */
    val OPERATION_DOCUMENT: String = "query routeGeometryByCategory(\$filter: Filter!, \$limit: Int) { places(filter: \$filter, limit: \$limit) { __typename ...routeWithGeometry } }  fragment routeWithGeometry on RichPlace { route { __typename id name geometry } }"

    const val OPERATION_NAME: String = "routeGeometryByCategory"
  }
}
