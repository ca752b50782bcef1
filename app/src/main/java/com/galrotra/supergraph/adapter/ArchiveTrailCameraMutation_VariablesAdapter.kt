/*
 * Writes the archive-trail-camera mutation's single variable, trailCameraId, as a required string
 * field. There is no presence check, so the field is emitted on every call.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ArchiveTrailCameraMutation

object ArchiveTrailCameraMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ArchiveTrailCameraMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailCameraId)
  }
}
