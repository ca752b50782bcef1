/*
 * Writes an IntFilter input object as JSON with up to seven integer keys: eq, neq, in, gt, lt, gte
 * and lte. Reading one back throws. Each key is emitted only when its field is Optional.Present,
 * and Present(null) gives a JSON null. For example, gt = Present(5), lt = Present(null) and the
 * rest Absent yield the body "gt":5,"lt":null inside the object its caller opens.
 */
package com.galrotra.galrotra.richcontent.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.galrotra.galrotra.richcontent.type.IntFilter

public object IntFilter_InputAdapter : Adapter<IntFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IntFilter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: IntFilter
  ) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.eq)
    }
    if (value.neq is Optional.Present) {
      writer.name("neq")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.neq)
    }
    // in is backquoted because it is a Kotlin keyword, but the JSON key stays "in". Its list may
    // be null, and it may also hold null entries.
    if (value.`in` is Optional.Present) {
      writer.name("in")
      NullableIntAdapter.list().nullable().optional().toJson(writer,
          customScalarAdapters, value.`in`)
    }
    // The bounds are written independently, and no check relates gt, lt, gte and lte to one
    // another.
    if (value.gt is Optional.Present) {
      writer.name("gt")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.gt)
    }
    if (value.lt is Optional.Present) {
      writer.name("lt")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.lt)
    }
    if (value.gte is Optional.Present) {
      writer.name("gte")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.gte)
    }
    if (value.lte is Optional.Present) {
      writer.name("lte")
      NullableIntAdapter.optional().toJson(writer, customScalarAdapters,
          value.lte)
    }
  }
}
