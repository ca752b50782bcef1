/*
 * Serializes the SubscriptionDurationUnit enum as its rawValue string and parses it back through
 * safeValueOf, so both directions work from the enum's string form.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SubscriptionDurationUnit

public object SubscriptionDurationUnit_ResponseAdapter : Adapter<SubscriptionDurationUnit> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionDurationUnit {
    // The !! turns a null result from nextString into a NullPointerException.
    val rawValue = reader.nextString()!!
    return SubscriptionDurationUnit.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SubscriptionDurationUnit,
  ) {
    writer.value(value.rawValue)
  }
}
