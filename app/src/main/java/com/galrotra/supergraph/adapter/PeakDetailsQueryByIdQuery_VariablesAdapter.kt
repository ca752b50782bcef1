/*
 * Writes the peak-details query's single variable, "filter", as a JSON object through
 * PeakFilter_InputAdapter. The withDefaultValues flag is not read, so the filter is written on
 * every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.PeakDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.PeakFilter_InputAdapter

object PeakDetailsQueryByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PeakDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("filter")
    PeakFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, `value`.filter)
  }
}
