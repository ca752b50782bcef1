/*
 * Writes the mutation's one variable under the key "trailCameraId" as a non-null string. No
 * beginObject or endObject is called here, so the caller must already have an object open.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.HardDeleteTrailCameraMutation

object HardDeleteTrailCameraMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: HardDeleteTrailCameraMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.trailCameraId)
  }
}
