/*
 * Writes a StringFilter input object as JSON with up to four keys, eq, neq, in and prefix, each
 * written only when its field is Optional.Present. Parsing one throws because input types are only
 * sent. For example, eq = Present("x") with the rest Absent writes just "eq":"x" inside the object
 * its caller opens.
 */
package com.galrotra.galrotra.richcontent.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional
import com.galrotra.galrotra.richcontent.type.StringFilter

public object StringFilter_InputAdapter : Adapter<StringFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StringFilter {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StringFilter
  ) {
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.eq)
    }
    if (value.neq is Optional.Present) {
      writer.name("neq")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.neq)
    }
    if (value.`in` is Optional.Present) {
      writer.name("in")
      // Elements of in may be null and the list itself may be null, so Present(listOf("a", null))
      // writes ["a",null].
      NullableStringAdapter.list().nullable().optional().toJson(writer,
          customScalarAdapters, value.`in`)
    }
    if (value.prefix is Optional.Present) {
      writer.name("prefix")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.prefix)
    }
  }
}
