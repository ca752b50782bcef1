/*
 * Writes the single required trailCameraId variable of DeleteArchiveTrailCameraMutation as a
 * string into the variables object the caller opened. There is no Optional check, so it is written
 * on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.DeleteArchiveTrailCameraMutation

object DeleteArchiveTrailCameraMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteArchiveTrailCameraMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailCameraId)
  }
}
