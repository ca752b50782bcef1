/*
 * Writes the variables of ActivityDetailsAttributionQuery into the request; filter is its only
 * variable, and it is optional.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.type.adapter.RouteFilter_InputAdapter

object ActivityDetailsAttributionQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: ActivityDetailsAttributionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent leaves the filter key out entirely, while Present(null) writes filter as JSON null;
    // present() unwraps the Optional so the inner adapter sees either the RouteFilter or null.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      RouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
