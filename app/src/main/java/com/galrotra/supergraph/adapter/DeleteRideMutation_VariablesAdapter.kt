/*
 * Writes the single required id variable of DeleteRideMutation as a string into the variables
 * object the caller opened, on every call, with no Optional check.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.DeleteRideMutation

object DeleteRideMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteRideMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
