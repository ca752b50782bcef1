/*
 * Converts ParkingAvailability to and from JSON strings by Kotlin constant name rather than by a
 * rawValue. Reading matches the name exactly, and writing emits value.name.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ParkingAvailability

public object ParkingAvailability_ResponseAdapter : Adapter<ParkingAvailability> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParkingAvailability {
    val rawValue = reader.nextString()!!
    // The comparison is case-sensitive. A string that equals no constant's name, for example any
    // other spelling, becomes UNKNOWN__ instead of failing.
    return ParkingAvailability.entries.firstOrNull { it.name == rawValue } ?: ParkingAvailability.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ParkingAvailability,
  ) {
    writer.value(value.name)
  }
}
