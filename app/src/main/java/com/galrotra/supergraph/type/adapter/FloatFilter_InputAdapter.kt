/*
 * Writes a FloatFilter's numeric comparisons into the JSON object opened around it. Each
 * comparison is an optional nullable Double, and its key appears only when Present. For example,
 * gte = Present(100.0) and lte = Present(500.0) with every other field Absent writes just the gte
 * and lte keys, which bounds a value to that range.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.FloatFilter

object FloatFilter_InputAdapter : Adapter<FloatFilter> {
  /**
   * Input types are only written as variables, so decoding one throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FloatFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: FloatFilter) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      // NullableDoubleAdapter already accepts null, so Present(null) writes "eq": null and the
      // call needs only present().
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.neq is Optional.Present) {
      writer.name("neq")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.neq)
    }
    // The property is backticked because in is a Kotlin keyword; the JSON key stays in.
    if (value.`in` is Optional.Present) {
      writer.name("in")
      // A list of nullable doubles that may itself be null, so both the list and each element may
      // be null.
      NullableDoubleAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.`in`)
    }
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.gt)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lt)
    }
    if (value.gte is Optional.Present) {
      writer.name("gte")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.gte)
    }
    if (value.lte is Optional.Present) {
      writer.name("lte")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lte)
    }
  }
}
