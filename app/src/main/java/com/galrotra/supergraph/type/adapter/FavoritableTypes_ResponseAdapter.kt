/*
 * Converts the FavoritableTypes enum to and from its JSON string form. fromJson maps the read
 * string through safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.FavoritableTypes

public object FavoritableTypes_ResponseAdapter : Adapter<FavoritableTypes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritableTypes {
    // The !! makes a JSON null fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return FavoritableTypes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FavoritableTypes,
  ) {
    writer.value(value.rawValue)
  }
}
