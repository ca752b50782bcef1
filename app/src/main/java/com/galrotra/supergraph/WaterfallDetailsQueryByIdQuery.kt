package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.WaterfallDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.WaterfallDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.selections.WaterfallDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.WaterfallFilter

/**
 * The filter is required and passed as-is; the document hardcodes limit: 1, so it cannot be
 * changed per call.
 */
class WaterfallDetailsQueryByIdQuery(
  val filter: WaterfallFilter
) : Query<WaterfallDetailsQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    WaterfallDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = WaterfallDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(WaterfallDetailsQueryByIdQuerySelections.__root).build()

  /**
   * The list itself is never null; with limit: 1 it holds at most one entry, and an empty list
   * means no waterfall matched.
   */
  data class Data(
    val waterfalls: List<Waterfall>
  ) : Query.Data

  /**
   * location is typed as a Mapbox Point, so decoding it relies on an adapter registered for that
   * scalar.
   */
  data class Waterfall(
    val id: String,
    val location: Point?,
    val name: String?
  )

  companion object {
    /**
     * Returned by id() as the name of this exact document, so it must be replaced whenever
     * OPERATION_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "1058df06a9668c5904aaabd654e91340d9c01d519334591dfed2b5e896641902"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query waterfallDetailsQueryById($filter: WaterfallFilter!) {
     *   waterfalls(filter: $filter, limit: 1) {
     *     id
     *     location
     *     name
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = "query waterfallDetailsQueryById(\$filter: WaterfallFilter!) { waterfalls(filter: \$filter, limit: 1) { id location name } }"

    const val OPERATION_NAME: String = "waterfallDetailsQueryById"
  }
}
