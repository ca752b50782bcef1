/*
 * Writes an IntFilter input as JSON name/value pairs, one for each comparison field that is
 * Optional.Present, in the fixed order eq, neq, in, gt, lt, gte, lte. Fields left Absent produce
 * no key. No braces are written here, so a caller must wrap the adapter in an object, as the obj()
 * calls elsewhere in this package do. Decoding it from a response throws IllegalStateException.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.IntFilter

object IntFilter_InputAdapter : Adapter<IntFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IntFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: IntFilter) {
    // Example: eq = Present(3) with every other field Absent writes only "eq": 3, while eq =
    // Present(null) writes "eq": null.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.neq is Optional.Present) {
      writer.name("neq")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.neq)
    }
    // Both the list and its elements may be null. Present(listOf(1, null)) writes "in": [1, null],
    // and Present(null) writes "in": null.
    if (value.`in` is Optional.Present) {
      writer.name("in")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.`in`)
    }
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.gt)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lt)
    }
    if (value.gte is Optional.Present) {
      writer.name("gte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.gte)
    }
    if (value.lte is Optional.Present) {
      writer.name("lte")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.lte)
    }
  }
}
