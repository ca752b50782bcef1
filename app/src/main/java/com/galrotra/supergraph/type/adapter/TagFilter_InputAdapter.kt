/*
 * Writes a TagFilter input whose only field, tags, is an optional nullable list of
 * TrailCameraPhotoTags. The list elements reuse TrailCameraPhotoTags_ResponseAdapter, whose toJson
 * writes each tag's rawValue, so a response adapter serves the input side here.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TagFilter

object TagFilter_InputAdapter : Adapter<TagFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagFilter =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagFilter) {
    if (value.tags is Optional.Present) {
      writer.name("tags")
      TrailCameraPhotoTags_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
