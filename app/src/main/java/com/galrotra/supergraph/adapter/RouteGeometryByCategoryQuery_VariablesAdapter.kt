/*
 * Writes the variables of RouteGeometryByCategoryQuery into an object the caller has already
 * opened. filter is written on every call as a nested object through Filter_InputAdapter, and
 * limit only when it is Optional.Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.type.adapter.Filter_InputAdapter

object RouteGeometryByCategoryQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RouteGeometryByCategoryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    Filter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    // An Absent limit leaves the key out, while Present(null) writes "limit": null.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
