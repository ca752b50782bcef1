/*
 * Writes the mutation's one variable under the key "input" as a JSON object through
 * FlagReportContentInput_InputAdapter. The key is written on every call, and withDefaultValues is
 * ignored.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.FlagReportContentMutation
import com.galrotra.supergraph.type.adapter.FlagReportContentInput_InputAdapter

object FlagReportContentMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: FlagReportContentMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    FlagReportContentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
