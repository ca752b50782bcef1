/*
 * Reads and writes the SelectionStyle enum as a bare JSON string. fromJson hands the raw text to
 * safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.SelectionStyle

public object SelectionStyle_ResponseAdapter : Adapter<SelectionStyle> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectionStyle {
    // The !! throws if nextString returns null.
    val rawValue = reader.nextString()!!
    return SelectionStyle.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SelectionStyle,
  ) {
    writer.value(value.rawValue)
  }
}
