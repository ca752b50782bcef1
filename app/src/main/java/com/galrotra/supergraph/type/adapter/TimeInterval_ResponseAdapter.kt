/*
 * Maps the TimeInterval enum to its rawValue string on write, and resolves an incoming string with
 * safeValueOf on read.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TimeInterval

public object TimeInterval_ResponseAdapter : Adapter<TimeInterval> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeInterval {
    // The !! throws if nextString returns null.
    val rawValue = reader.nextString()!!
    return TimeInterval.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimeInterval,
  ) {
    writer.value(value.rawValue)
  }
}
