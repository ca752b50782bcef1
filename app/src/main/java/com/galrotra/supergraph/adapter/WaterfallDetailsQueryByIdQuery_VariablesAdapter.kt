/*
 * Writes the query's one variable, filter, as a nested JSON object: obj() opens and closes its
 * braces, and WaterfallFilter_InputAdapter writes the filter's fields.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.WaterfallDetailsQueryByIdQuery
import com.galrotra.supergraph.type.adapter.WaterfallFilter_InputAdapter

object WaterfallDetailsQueryByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: WaterfallDetailsQueryByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("filter")
    WaterfallFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, `value`.filter)
  }
}
