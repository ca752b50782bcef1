/*
 * Writes the three optional variables of ReportsByRouteIdQuery (id, identifiers and after) into an
 * object the caller has already opened. Each one is written only when it is Optional.Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.ReportsByRouteIdQuery

object ReportsByRouteIdQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: ReportsByRouteIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // An Absent value leaves its key out completely, while Present(null) writes the key with a
    // JSON null. For example, after = Absent sends no after key, and after = Present(null) sends
    // "after": null.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
    if (value.identifiers is Optional.Present) {
      writer.name("identifiers")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.identifiers)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }
}
