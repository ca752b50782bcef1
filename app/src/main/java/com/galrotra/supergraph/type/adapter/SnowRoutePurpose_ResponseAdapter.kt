/*
 * Turns SnowRoutePurpose values into JSON strings via rawValue, and turns strings back into values
 * via safeValueOf.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SnowRoutePurpose

public object SnowRoutePurpose_ResponseAdapter : Adapter<SnowRoutePurpose> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRoutePurpose {
    // nextString must produce a non-null string, because a null triggers the !! exception.
    val rawValue = reader.nextString()!!
    return SnowRoutePurpose.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SnowRoutePurpose,
  ) {
    writer.value(value.rawValue)
  }
}
