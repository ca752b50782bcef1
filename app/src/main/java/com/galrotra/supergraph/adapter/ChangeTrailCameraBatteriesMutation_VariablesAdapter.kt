/*
 * Writes the variables of ChangeTrailCameraBatteriesMutation into the caller's open JSON object.
 * trailCameraId is written on every call, and changedAt only when it is Present.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.ChangeTrailCameraBatteriesMutation

object ChangeTrailCameraBatteriesMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ChangeTrailCameraBatteriesMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.trailCameraId)

    if (`value`.changedAt is Optional.Present) {
      writer.name("changedAt")
      // timeAdapter converts changedAt. Present(null) writes JSON null, while Absent leaves the
      // key out of the request altogether.
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, `value`.changedAt)
    }
  }
}
