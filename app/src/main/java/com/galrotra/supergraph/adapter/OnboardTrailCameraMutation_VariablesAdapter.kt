/*
 * Writes the single variable of OnboardTrailCameraMutation under the key OnboardCameraInput, and
 * always writes it. The value is a nested JSON object built by the OnboardCamera input adapter,
 * and because it is not Optional there is no presence check.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardTrailCameraMutation
import com.galrotra.supergraph.type.adapter.OnboardCamera_InputAdapter

object OnboardTrailCameraMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: OnboardTrailCameraMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("OnboardCameraInput")
    OnboardCamera_InputAdapter.obj().toJson(writer, customScalarAdapters, value.OnboardCameraInput)
  }
}
