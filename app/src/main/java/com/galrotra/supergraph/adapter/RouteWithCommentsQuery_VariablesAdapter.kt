/*
 * Serializes the query's variables as name/value pairs into a JSON object the caller has already
 * opened. The identifiers list is always written, and after is written only when it is set.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.RouteWithCommentsQuery

object RouteWithCommentsQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RouteWithCommentsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("identifiers")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.identifiers)
    // Optional.Absent leaves the key out entirely, while Present(null) writes an explicit JSON
    // null, so the two cases reach the server differently.
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
