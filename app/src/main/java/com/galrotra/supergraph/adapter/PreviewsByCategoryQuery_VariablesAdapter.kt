/*
 * Writes the previews-by-category query's variables. "filter" is always written as an object.
 * "sort", "after" and "limit" are Optional and are written only when they are Optional.Present. An
 * Absent variable is left out of the JSON entirely, so the server treats it as not supplied rather
 * than as null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.PreviewsByCategoryQuery
import com.galrotra.supergraph.type.adapter.Filter_InputAdapter
import com.galrotra.supergraph.type.adapter.Sort_InputAdapter

object PreviewsByCategoryQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: PreviewsByCategoryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("filter")
    Filter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    // The Present check keeps the key out when sort is Absent; present() then unwraps the value so
    // the list adapter writes the list itself.
    if (value.sort is Optional.Present) {
      writer.name("sort")
      Sort_InputAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    // For example, Optional.Present(20) writes "limit": 20, while Optional.Absent writes nothing
    // for limit.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
