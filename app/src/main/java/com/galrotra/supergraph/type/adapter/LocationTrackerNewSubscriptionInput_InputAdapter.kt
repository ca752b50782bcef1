/*
 * Writes a new subscription input as JSON pairs: the required sessionId first, then optional
 * deviceId, pollingFrequency and uploadFrequency, each written only when Present. Compared with
 * the new-session adapter it adds sessionId and has no maxActiveUsers. Decoding it throws.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.LocationTrackerNewSubscriptionInput

object LocationTrackerNewSubscriptionInput_InputAdapter : Adapter<LocationTrackerNewSubscriptionInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationTrackerNewSubscriptionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: LocationTrackerNewSubscriptionInput) {
    // sessionId is written unconditionally and must be non-null, so it always comes before the
    // optional keys in the output.
    writer.name("sessionId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
    if (value.deviceId is Optional.Present) {
      writer.name("deviceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceId)
    }
    // Example: pollingFrequency = Present(10) with uploadFrequency Absent writes
    // "pollingFrequency": 10 and no uploadFrequency key.
    if (value.pollingFrequency is Optional.Present) {
      writer.name("pollingFrequency")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pollingFrequency)
    }
    if (value.uploadFrequency is Optional.Present) {
      writer.name("uploadFrequency")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.uploadFrequency)
    }
  }
}
