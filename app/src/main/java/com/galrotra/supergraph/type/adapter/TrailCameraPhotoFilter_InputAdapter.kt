/*
 * Serializes a TrailCameraPhotoFilter input: a list of camera ids, a capture-time range given as
 * two nullable strings, and a nested TagFilter. Each key is emitted only when its Optional is
 * Present, so the same filter object can leave fields out, send explicit nulls, or send values.
 * The capture-time and tags fields are written the same way as in
 * SingleTrailCameraPhotoFilter_InputAdapter, with the id list added in front.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.TrailCameraPhotoFilter

object TrailCameraPhotoFilter_InputAdapter : Adapter<TrailCameraPhotoFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TrailCameraPhotoFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TrailCameraPhotoFilter) {
    if (value.trailCameraIds is Optional.Present) {
      writer.name("trailCameraIds")
      // Ids are non-null strings inside a nullable list. Present(listOf("a", "b")) writes ["a",
      // "b"] and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.trailCameraIds)
    }
    if (value.capturedAtLocalFrom is Optional.Present) {
      writer.name("capturedAtLocalFrom")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.capturedAtLocalFrom)
    }
    if (value.capturedAtLocalTo is Optional.Present) {
      writer.name("capturedAtLocalTo")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.capturedAtLocalTo)
    }
    if (value.tags is Optional.Present) {
      writer.name("tags")
      // The nested TagFilter writes its own fields inside the object that obj() opens and closes.
      TagFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
