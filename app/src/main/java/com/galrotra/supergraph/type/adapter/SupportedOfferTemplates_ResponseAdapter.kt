/*
 * Converts SupportedOfferTemplates between enum constants and JSON strings, parsing with
 * safeValueOf and emitting rawValue on the way out.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SupportedOfferTemplates

public object SupportedOfferTemplates_ResponseAdapter : Adapter<SupportedOfferTemplates> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SupportedOfferTemplates {
    // If the token read is null, !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return SupportedOfferTemplates.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SupportedOfferTemplates,
  ) {
    writer.value(value.rawValue)
  }
}
