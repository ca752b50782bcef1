/*
 * Converts HikeRouteDifficultyRating values to and from their JSON string form. fromJson reads one
 * string and resolves it through safeValueOf, and toJson writes the value's rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.HikeRouteDifficultyRating

public object HikeRouteDifficultyRating_ResponseAdapter : Adapter<HikeRouteDifficultyRating> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteDifficultyRating {
    // If nextString returns null, the !! throws a NullPointerException instead of producing a
    // value, so a JSON null must be handled by a nullable() wrapper around this adapter.
    val rawValue = reader.nextString()!!
    return HikeRouteDifficultyRating.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HikeRouteDifficultyRating,
  ) {
    writer.value(value.rawValue)
  }
}
