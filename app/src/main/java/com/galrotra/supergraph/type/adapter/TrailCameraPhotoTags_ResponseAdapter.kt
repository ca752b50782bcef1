/*
 * Converts TrailCameraPhotoTags between enum constants and JSON strings. TagFilter_InputAdapter
 * also uses it for the elements of its tags list when writing requests.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.type.TrailCameraPhotoTags

public object TrailCameraPhotoTags_ResponseAdapter : Adapter<TrailCameraPhotoTags> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailCameraPhotoTags =
      TrailCameraPhotoTags.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TrailCameraPhotoTags) {
    writer.value(value.rawValue)
  }
}
