/*
 * Writes the StoreTrailCameraMutation variables into the request JSON. trailCameraId is always
 * written; storedAt is written only when it was set.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.StoreTrailCameraMutation

// THIS FILE IS GENERATED. DO NOT MODIFY!
object StoreTrailCameraMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: StoreTrailCameraMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.trailCameraId)

    // Optional.Absent leaves out the storedAt key entirely, while Optional.Present(null) writes an
    // explicit null. present() unwraps the Optional, nullable() allows the null, and timeAdapter
    // writes the time value.
    if (`value`.storedAt is Optional.Present) {
      writer.name("storedAt")
      timeAdapter.nullable().present().toJson(writer, customScalarAdapters, `value`.storedAt)
    }

  }
}
