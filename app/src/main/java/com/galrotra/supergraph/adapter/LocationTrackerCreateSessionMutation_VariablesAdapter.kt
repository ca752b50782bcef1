/*
 * Writes a LocationTrackerCreateSessionMutation's variables as the single key "input". Its object
 * value is filled from value.input by LocationTrackerNewSessionInput_InputAdapter, and obj() adds
 * the object's braces.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerCreateSessionMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerNewSessionInput_InputAdapter

object LocationTrackerCreateSessionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerCreateSessionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    LocationTrackerNewSessionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
