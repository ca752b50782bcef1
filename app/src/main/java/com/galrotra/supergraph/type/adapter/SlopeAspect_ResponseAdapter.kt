/*
 * Maps SlopeAspect between its enum constant and a JSON string. safeValueOf handles the read and
 * rawValue handles the write.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SlopeAspect

public object SlopeAspect_ResponseAdapter : Adapter<SlopeAspect> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SlopeAspect {
    // A null from nextString would make !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return SlopeAspect.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SlopeAspect,
  ) {
    writer.value(value.rawValue)
  }
}
