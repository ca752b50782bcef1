/*
 * Maps RoutePromotionReason between enum constants and JSON strings: safeValueOf parses the
 * incoming token and rawValue is written out.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.RoutePromotionReason

public object RoutePromotionReason_ResponseAdapter : Adapter<RoutePromotionReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutePromotionReason {
    // A null result from nextString makes !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return RoutePromotionReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RoutePromotionReason,
  ) {
    writer.value(value.rawValue)
  }
}
