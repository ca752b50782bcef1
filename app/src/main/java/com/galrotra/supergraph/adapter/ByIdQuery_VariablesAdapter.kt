/*
 * Writes the one required variable of ByIdQuery, id, as a string into the variables object the
 * caller opened, on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ByIdQuery

object ByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
