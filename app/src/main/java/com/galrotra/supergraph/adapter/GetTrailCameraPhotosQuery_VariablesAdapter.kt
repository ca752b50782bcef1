/*
 * Writes the variables of GetTrailCameraPhotosQuery into the JSON of a request. trailCameraId is
 * always written. first, after, sort and filter are each written only when Optional.Present, so
 * absent values leave no key and present nulls become explicit nulls. Keys come out in the fixed
 * order trailCameraId, first, after, sort, filter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.GetTrailCameraPhotosQuery
import com.galrotra.supergraph.type.adapter.SingleTrailCameraPhotoFilter_InputAdapter
import com.galrotra.supergraph.type.adapter.TrailCameraPhotosTimestampSortOption_ResponseAdapter

object GetTrailCameraPhotosQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTrailCameraPhotosQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // trailCameraId is a plain required string, so it has no Optional check.
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailCameraId)
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // sort is nullable inside present(), so Optional.Present(null) writes a null.
      TrailCameraPhotosTimestampSortOption_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // filter uses the single-camera filter input adapter, and obj() nests it as a JSON object.
      SingleTrailCameraPhotoFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
