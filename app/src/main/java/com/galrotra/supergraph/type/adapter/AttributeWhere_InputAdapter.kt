/*
 * Writes an AttributeWhere input's fields into the JSON object that obj() has already opened
 * around it. A key is emitted only for a field that is Optional.Present. An Absent field leaves
 * its key out. A Present(null) field writes an explicit null. The and and or fields call back into
 * this same adapter, so nested conditions of any depth come out through self-calls.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.AttributeWhere

object AttributeWhere_InputAdapter : Adapter<AttributeWhere> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AttributeWhere = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AttributeWhere) {
    // Testing Present before writer.name stops a key from being written with no value after it.
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.op is Optional.Present) {
      writer.name("op")
      // op goes through the enum's response adapter, which writes its rawValue string, wrapped so
      // a null op is allowed.
      Operators_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.op)
    }
    if (value.value is Optional.Present) {
      writer.name("value")
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.value)
    }
    if (value.and is Optional.Present) {
      writer.name("and")
      // Read the chain from inside out: each element is an object that may be null, in a list that
      // may itself be null. For example, and = Present(listOf(a, null)) writes an array holding
      // a's object and then null.
      AttributeWhere_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.and)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      AttributeWhere_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.or)
    }
  }
}
