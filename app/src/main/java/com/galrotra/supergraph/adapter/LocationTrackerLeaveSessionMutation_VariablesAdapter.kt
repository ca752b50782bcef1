/*
 * Emits the required "input" variable of LocationTrackerLeaveSessionMutation, always writing the
 * key and delegating the value to the LocationTrackerLeaveSessionInput input-object adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerLeaveSessionMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerLeaveSessionInput_InputAdapter

object LocationTrackerLeaveSessionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerLeaveSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // obj() writes the input as a JSON object.
    LocationTrackerLeaveSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
