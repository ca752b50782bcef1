/*
 * Writes a LocationTrackerEntityInput as JSON pairs: an optional entityType string, then the
 * required sessionId. Decoding it from a response throws.
 * LocationTrackerNewLocationInput_InputAdapter nests it through obj().
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerEntityInput

object LocationTrackerEntityInput_InputAdapter : Adapter<LocationTrackerEntityInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerEntityInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerEntityInput) {
    // entityType is written only when Present. Absent omits the key, and Present(null) writes
    // null.
    if (value.entityType is Optional.Present) {
      writer.name("entityType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.entityType)
    }
    // sessionId is written unconditionally after entityType, so with entityType Absent the output
    // is only the sessionId pair.
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
  }
}
