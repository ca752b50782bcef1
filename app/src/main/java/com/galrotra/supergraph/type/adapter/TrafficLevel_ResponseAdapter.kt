/*
 * Reads a TrafficLevel from one JSON string token via safeValueOf, and writes it back out as
 * rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TrafficLevel

public object TrafficLevel_ResponseAdapter : Adapter<TrafficLevel> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrafficLevel {
    // A null token makes !! throw NullPointerException instead of returning a level.
    val rawValue = reader.nextString()!!
    return TrafficLevel.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrafficLevel,
  ) {
    writer.value(value.rawValue)
  }
}
