/*
 * Converts WeatherIconName between its enum constant and its JSON string form. safeValueOf parses
 * on read, and rawValue is emitted on write.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.WeatherIconName

object WeatherIconName_ResponseAdapter : Adapter<WeatherIconName> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeatherIconName =
      WeatherIconName.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WeatherIconName) {
    writer.value(value.rawValue)
  }
}
