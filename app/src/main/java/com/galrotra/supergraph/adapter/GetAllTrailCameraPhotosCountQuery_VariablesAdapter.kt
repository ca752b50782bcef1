/*
 * Writes the optional filter variable only when it is Optional.Present. Absent leaves the key out
 * of the variables object entirely. Present(null) writes "filter": null, because present() unwraps
 * the Optional and nullable() handles the null inside it.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.GetAllTrailCameraPhotosCountQuery
import com.galrotra.supergraph.type.adapter.TrailCameraPhotoFilter_InputAdapter

object GetAllTrailCameraPhotosCountQuery_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: GetAllTrailCameraPhotosCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.filter is Optional.Present) {
      writer.name("filter")
      TrailCameraPhotoFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
