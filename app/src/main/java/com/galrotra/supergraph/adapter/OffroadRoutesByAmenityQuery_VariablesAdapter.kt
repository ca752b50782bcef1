/*
 * Writes the two optional variables of OffroadRoutesByAmenityQuery, filter and limit, as JSON name
 * and value pairs. A variable is written only when it is Optional.Present, so an absent one leaves
 * no key, while Present(null) sends an explicit null. filter becomes a nested object through its
 * input adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.OffroadRoutesByAmenityQuery
import com.galrotra.supergraph.type.adapter.OffroadRouteFilter_InputAdapter

object OffroadRoutesByAmenityQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: OffroadRoutesByAmenityQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      OffroadRouteFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
