/*
 * Writes the mutation's "input" variable only when the caller supplied it as Optional.Present; an
 * Absent input leaves the key out of the JSON entirely, which is not the same as sending null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.LocationTrackerCreateLocationMutation
import com.galrotra.supergraph.type.adapter.LocationTrackerNewLocationInput_InputAdapter

object LocationTrackerCreateLocationMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerCreateLocationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    if (value.input is Optional.Present) {
      writer.name("input")
      // present() unwraps the Present value, nullable() allows an explicit null, and list() writes
      // each element through the input object adapter.
      LocationTrackerNewLocationInput_InputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.input)
    }
  }
}
