/*
 * Writes a SearchFilter input as name/value pairs, nesting the bounds and scope objects through
 * their own input adapters. Only Present fields produce a key. The enclosing object braces come
 * from the caller or from an obj() wrapper, not from this adapter.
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
import com.galrotra.supergraph.type.SearchFilter

object SearchFilter_InputAdapter : Adapter<SearchFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SearchFilter) {
    if (value.bounds is Optional.Present) {
      writer.name("bounds")
      // obj() opens and closes a JSON object around the fields of BoundsInput_InputAdapter.
      // nullable() lets Present(null) serialize as null.
      BoundsInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.bounds)
    }
    if (value.scope is Optional.Present) {
      writer.name("scope")
      SearchScopeFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.scope)
    }
  }
}
