/*
 * Converts the ComparisonCellState enum to and from its JSON string form. fromJson maps the read
 * string through safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.ComparisonCellState

public object ComparisonCellState_ResponseAdapter : Adapter<ComparisonCellState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComparisonCellState {
    // The !! makes a JSON null fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return ComparisonCellState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ComparisonCellState,
  ) {
    writer.value(value.rawValue)
  }
}
