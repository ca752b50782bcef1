/*
 * Reads a TrailCameraPhotosTimestampSortOption from a JSON string with safeValueOf, and writes it
 * as its rawValue.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

public object TrailCameraPhotosTimestampSortOption_ResponseAdapter : Adapter<TrailCameraPhotosTimestampSortOption> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailCameraPhotosTimestampSortOption =
      TrailCameraPhotosTimestampSortOption.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrailCameraPhotosTimestampSortOption) {
    writer.value(value.rawValue)
  }
}
