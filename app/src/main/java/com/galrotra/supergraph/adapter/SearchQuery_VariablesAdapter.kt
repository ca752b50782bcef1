/*
 * Serializes the search query's four optional variables, query, bounds, entries and filter, each
 * only when its Optional is Present, so a caller can leave any of them out.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.type.adapter.BoundsInput_InputAdapter
import com.galrotra.supergraph.type.adapter.SearchFilter_InputAdapter

object SearchQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: SearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent omits the key, while Present(null) writes an explicit JSON null.
    if (value.query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.query)
    }
    if (value.bounds is Optional.Present) {
      writer.name("bounds")
      // bounds and filter are input objects written by their own input adapters inside a nested
      // JSON object opened by obj().
      BoundsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.bounds)
    }
    if (value.entries is Optional.Present) {
      writer.name("entries")
      // entries is written as a JSON number through NullableIntAdapter.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.entries)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      SearchFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
