/*
 * Reads and writes the community rating fragment's two fields, ratingValue as a double and
 * ratingCount as an int, in the same order as their JSON names.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ActivityDetailsCommunityRatingModelImpl_ResponseAdapter {
  object ActivityDetailsCommunityRatingModel : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel> {
    private val RESPONSE_NAMES: List<String> = listOf("ratingValue", "ratingCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel {
      // Neither field is required: a key that never appears and a key sent as null both leave the
      // value null, so {"ratingCount": 12} gives a null ratingValue and a count of 12.
      var _ratingValue: Double?? = null
      var _ratingCount: Int?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ratingValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel(
        ratingValue = _ratingValue,
        ratingCount = _ratingCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.ActivityDetailsCommunityRatingModel,
    ) {
      // Writes only name and value pairs, so the enclosing object must already be open.
      writer.name("ratingValue")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
    }
  }
}
