/*
 * Writes the required filter variable of TrailheadDetailsQueryByIdQuery as a nested JSON object.
 * There is no Optional around it, so the filter key is always sent.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.type.TrailheadFilter
import com.galrotra.supergraph.type.adapter.TrailheadFilter_InputAdapter

object TrailheadDetailsQueryByIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: TrailheadDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // obj() adds the braces around the fields that TrailheadFilter_InputAdapter writes.
    writer.name("filter")
    TrailheadFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
