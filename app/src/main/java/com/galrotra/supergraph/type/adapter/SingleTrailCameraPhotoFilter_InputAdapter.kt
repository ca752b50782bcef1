/*
 * Serializes a single-camera photo filter: two nullable strings bounding the capture time, plus an
 * optional nested TagFilter. Each field is gated on Optional.Present, so callers choose per field
 * between omitting it, sending null, or sending a value. The strings go straight through
 * NullableStringAdapter, which already accepts null. The tag filter needs obj() and nullable() to
 * become a nested, possibly null object.
 */
package com.galrotra.supergraph.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.type.SingleTrailCameraPhotoFilter

object SingleTrailCameraPhotoFilter_InputAdapter : Adapter<SingleTrailCameraPhotoFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SingleTrailCameraPhotoFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: SingleTrailCameraPhotoFilter) {
    // Keys are written in declaration order: capturedAtLocalFrom, capturedAtLocalTo, then tags.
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
      TagFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
