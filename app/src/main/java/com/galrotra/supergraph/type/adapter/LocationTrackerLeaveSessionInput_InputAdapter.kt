/*
 * Writes a LocationTrackerLeaveSessionInput as a single required sessionId pair, the same shape
 * the end-session adapter produces. Reading it from a response throws IllegalStateException.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.LocationTrackerLeaveSessionInput

object LocationTrackerLeaveSessionInput_InputAdapter : Adapter<LocationTrackerLeaveSessionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerLeaveSessionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerLeaveSessionInput) {
    // The key is always written and StringAdapter takes a non-null String, so no absent or null
    // case exists here.
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
