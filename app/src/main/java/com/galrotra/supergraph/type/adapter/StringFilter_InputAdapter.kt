/*
 * Writes a StringFilter input with five optional operators. eq, neq, prefix and exclude are single
 * nullable strings, and in is a nullable list whose elements may themselves be null. Each key
 * appears only when its Optional is Present, so a filter with just eq = Present("a") writes the
 * single pair "eq": "a".
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.StringFilter

object StringFilter_InputAdapter : Adapter<StringFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StringFilter) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.neq is Optional.Present) {
      writer.name("neq")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.neq)
    }
    // in is a Kotlin keyword, so the property needs backticks, while the JSON key stays plain in.
    if (value.`in` is Optional.Present) {
      writer.name("in")
      // NullableStringAdapter.list() permits null elements and nullable() permits the whole list
      // to be null. For example, Present(listOf("a", null)) writes ["a", null].
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.`in`)
    }
    if (value.prefix is Optional.Present) {
      writer.name("prefix")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.prefix)
    }
    if (value.exclude is Optional.Present) {
      writer.name("exclude")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.exclude)
    }
  }
}
