/*
 * Serializes an AttributeWhere input object to JSON for a request and never reads one back. toJson
 * writes a field's name and value only when that field is Optional.Present. An Absent field is
 * left out, while Present(null) writes the key with a JSON null. The and/or fields hold lists of
 * further AttributeWhere values that go through this same adapter, so a nested condition tree is
 * written recursively.
 */
package com.galrotra.galrotra.richcontent.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.galrotra.galrotra.richcontent.type.AttributeWhere

public object AttributeWhere_InputAdapter : Adapter<AttributeWhere> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AttributeWhere {
    // Input objects only travel outward, so parsing one is rejected outright.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AttributeWhere
  ) {
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters,
          value.name)
    }
    if (value.op is Optional.Present) {
      writer.name("op")
      Operators_ResponseAdapter.nullable().optional().toJson(writer,
          customScalarAdapters, value.op)
    }
    if (value.value is Optional.Present) {
      writer.name("value")
      // NullableAnyAdapter writes value untyped, so its JSON shape follows whatever Kotlin value
      // it holds.
      NullableAnyAdapter.optional().toJson(writer, customScalarAdapters,
          value.value)
    }
    if (value.and is Optional.Present) {
      writer.name("and")
      // Read the chain inside out: each element is an object written by this adapter, elements may
      // be null, the list may be null, and the field may be absent; e.g. and = Present(listOf(a,
      // null)) writes "and":[{...},null].
      AttributeWhere_InputAdapter.obj().nullable().list().nullable().optional().toJson(writer,
          customScalarAdapters, value.and)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      AttributeWhere_InputAdapter.obj().nullable().list().nullable().optional().toJson(writer,
          customScalarAdapters, value.or)
    }
  }
}
