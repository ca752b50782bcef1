/*
 * Writes a LocationTrackerEndSessionInput as a single JSON pair, its required sessionId string.
 * The caller supplies the enclosing object, and decoding this type from a response throws.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.LocationTrackerEndSessionInput

object LocationTrackerEndSessionInput_InputAdapter : Adapter<LocationTrackerEndSessionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerEndSessionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerEndSessionInput) {
    // sessionId is not Optional, so the key is written on every call and StringAdapter expects a
    // non-null String.
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
