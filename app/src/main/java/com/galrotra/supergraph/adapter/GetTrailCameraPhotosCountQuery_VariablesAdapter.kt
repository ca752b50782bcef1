/*
 * Writes the variables of GetTrailCameraPhotosCountQuery into the JSON of a request. trailCameraId
 * is written on every call. filter is added only when it is Optional.Present: a present null
 * becomes an explicit null, and an absent filter leaves no key.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.GetTrailCameraPhotosCountQuery
import com.galrotra.supergraph.type.adapter.SingleTrailCameraPhotoFilter_InputAdapter

object GetTrailCameraPhotosCountQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTrailCameraPhotosCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // trailCameraId has no Optional check because it is a plain required string.
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailCameraId)
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // obj() nests the filter as a JSON object.
      SingleTrailCameraPhotoFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
