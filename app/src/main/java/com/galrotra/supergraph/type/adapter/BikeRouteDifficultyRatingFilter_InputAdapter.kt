/*
 * Adapter for the BikeRouteDifficultyRatingFilter input type, reached through obj() from
 * BikeRouteFilter_InputAdapter's difficultyRating field. Decoding is refused with
 * IllegalStateException, because input types are only written as variables.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.BikeRouteDifficultyRatingFilter

object BikeRouteDifficultyRatingFilter_InputAdapter : Adapter<BikeRouteDifficultyRatingFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BikeRouteDifficultyRatingFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteDifficultyRatingFilter) {
  }
}
