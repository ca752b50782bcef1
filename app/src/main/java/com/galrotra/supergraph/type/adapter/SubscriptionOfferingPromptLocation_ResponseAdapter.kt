/*
 * Adapter between SubscriptionOfferingPromptLocation and its JSON string. Reading consumes one
 * string token and resolves it with safeValueOf, and writing emits the constant's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation

public object SubscriptionOfferingPromptLocation_ResponseAdapter : Adapter<SubscriptionOfferingPromptLocation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionOfferingPromptLocation {
    // A null from nextString makes !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return SubscriptionOfferingPromptLocation.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionOfferingPromptLocation,
  ) {
    writer.value(value.rawValue)
  }
}
