/*
 * Converts OffroadTrailWidthClass to and from a JSON string using safeValueOf and rawValue.
 * RideInput_InputAdapter also uses toJson, in list form, to write request input.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.OffroadTrailWidthClass

public object OffroadTrailWidthClass_ResponseAdapter : Adapter<OffroadTrailWidthClass> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadTrailWidthClass =
      OffroadTrailWidthClass.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffroadTrailWidthClass) {
    // Because RideInput reuses this method, rawValue is also the exact string that ride inputs
    // send for each trail width class.
    writer.value(value.rawValue)
  }
}
