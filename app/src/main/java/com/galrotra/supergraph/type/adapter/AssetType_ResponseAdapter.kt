/*
 * Converts the AssetType enum to and from the plain JSON string that carries it in GraphQL
 * responses and variables.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.AssetType

public object AssetType_ResponseAdapter : Adapter<AssetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssetType {
    // The !! turns a JSON null here into a NullPointerException instead of a null enum value.
    val rawValue = reader.nextString()!!
    return AssetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssetType,
  ) {
    // Writes rawValue, the same string form that fromJson reads back.
    writer.value(value.rawValue)
  }
}
