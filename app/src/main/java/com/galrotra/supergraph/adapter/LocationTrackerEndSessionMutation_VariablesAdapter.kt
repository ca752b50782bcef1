/*
 * Serializes the required "input" variable of LocationTrackerEndSessionMutation by naming the key
 * and writing the value through the LocationTrackerEndSessionInput input-object adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerEndSessionMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerEndSessionInput_InputAdapter

object LocationTrackerEndSessionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerEndSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // No Optional check precedes this write, so "input" is always emitted.
    LocationTrackerEndSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
