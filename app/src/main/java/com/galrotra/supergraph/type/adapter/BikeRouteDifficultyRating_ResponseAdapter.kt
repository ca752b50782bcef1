/*
 * Converts the BikeRouteDifficultyRating enum to and from its JSON string form. fromJson maps the
 * string through safeValueOf, and toJson writes rawValue back.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BikeRouteDifficultyRating

public object BikeRouteDifficultyRating_ResponseAdapter : Adapter<BikeRouteDifficultyRating> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteDifficultyRating {
    // The !! makes a JSON null fail here with a NullPointerException.
    val rawValue = reader.nextString()!!
    return BikeRouteDifficultyRating.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BikeRouteDifficultyRating,
  ) {
    writer.value(value.rawValue)
  }
}
