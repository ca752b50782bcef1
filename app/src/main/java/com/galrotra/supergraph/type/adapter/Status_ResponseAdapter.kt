/*
 * Converts the Status enum to and from a JSON string, using safeValueOf for parsing and rawValue
 * for output.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.Status

public object Status_ResponseAdapter : Adapter<Status> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Status {
    // If nextString returns null, !! throws instead of yielding a Status.
    val rawValue = reader.nextString()!!
    return Status.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Status,
  ) {
    writer.value(value.rawValue)
  }
}
