/*
 * Maps LocationTrackerSessionPermission values to and from JSON strings. A string that is read is
 * resolved through safeValueOf, and a value is written as its rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.LocationTrackerSessionPermission

public object LocationTrackerSessionPermission_ResponseAdapter : Adapter<LocationTrackerSessionPermission> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationTrackerSessionPermission {
    // If nextString returns null, the !! throws a NullPointerException, so nullable fields need a
    // nullable() wrapper around this adapter.
    val rawValue = reader.nextString()!!
    return LocationTrackerSessionPermission.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationTrackerSessionPermission,
  ) {
    writer.value(value.rawValue)
  }
}
