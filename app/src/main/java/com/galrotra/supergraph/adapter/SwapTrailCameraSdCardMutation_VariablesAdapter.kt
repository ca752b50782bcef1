/*
 * Writes the SwapTrailCameraSdCardMutation variables into the request JSON. The required
 * trailCameraId is always written, followed by the sdCard input object only when one was supplied.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.SwapTrailCameraSdCardMutation
import com.galrotra.supergraph.type.adapter.TrailcamSdCardInput_InputAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SwapTrailCameraSdCardMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SwapTrailCameraSdCardMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.trailCameraId)

    // Optional.Absent omits the sdCard key, while Optional.Present(null) writes null. Otherwise
    // obj() wraps the fields written by TrailcamSdCardInput_InputAdapter in their own JSON object.
    if (`value`.sdCard is Optional.Present) {
      writer.name("sdCard")
      TrailcamSdCardInput_InputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, `value`.sdCard)
    }

  }
}
