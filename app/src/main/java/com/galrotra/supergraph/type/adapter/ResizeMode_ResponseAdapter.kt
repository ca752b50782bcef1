/*
 * Converts ResizeMode to and from a JSON string. Reading resolves the string with safeValueOf, and
 * writing emits rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ResizeMode

public object ResizeMode_ResponseAdapter : Adapter<ResizeMode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResizeMode {
    val rawValue = reader.nextString()!!
    // A null from nextString makes the !! throw NullPointerException rather than return a value.
    return ResizeMode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResizeMode,
  ) {
    writer.value(value.rawValue)
  }
}
