/*
 * Writes a StringsFilter input holding three optional lists of non-null strings: containsOne, EQ
 * and in. Absent lists are skipped, and a Present null list writes the key with null.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.StringsFilter

object StringsFilter_InputAdapter : Adapter<StringsFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringsFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StringsFilter) {
    // Optional is referenced by its full package name here because this file does not import it.
    if (value.containsOne is com.apollographql.apollo.api.Optional.Present) {
      writer.name("containsOne")
      // StringAdapter.list() requires non-null elements, unlike the NullableStringAdapter list in
      // StringFilter_InputAdapter.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.containsOne)
    }
    if (value.EQ is com.apollographql.apollo.api.Optional.Present) {
      writer.name("EQ")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.EQ)
    }
    if (value._in is com.apollographql.apollo.api.Optional.Present) {
      // The property _in is written under the JSON key in, while EQ keeps its upper-case key as
      // written.
      writer.name("in")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value._in)
    }
  }
}
