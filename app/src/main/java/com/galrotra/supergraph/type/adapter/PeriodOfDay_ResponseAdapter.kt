/*
 * Converts PeriodOfDay to and from JSON strings by Kotlin constant name, falling back to UNKNOWN__
 * when no constant name matches.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.PeriodOfDay

public object PeriodOfDay_ResponseAdapter : Adapter<PeriodOfDay> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PeriodOfDay {
    val rawValue = reader.nextString()!!
    // The match uses exact, case-sensitive string equality against each entry's name, checked in
    // declaration order.
    return PeriodOfDay.entries.firstOrNull { it.name == rawValue } ?: PeriodOfDay.UNKNOWN__
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PeriodOfDay,
  ) {
    writer.value(value.name)
  }
}
