/*
 * Writes a SearchScopeFilter input. Its single field, databases, is a nested StringFilter object
 * that is emitted only when Present, so an Absent databases writes no pairs at all.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SearchScopeFilter

object SearchScopeFilter_InputAdapter : Adapter<SearchScopeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchScopeFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SearchScopeFilter) {
    if (value.databases is Optional.Present) {
      writer.name("databases")
      // With databases = Present(null) this writes "databases": null. A Present StringFilter with
      // only eq set writes "databases": {"eq": ...}.
      StringFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.databases)
    }
  }
}
