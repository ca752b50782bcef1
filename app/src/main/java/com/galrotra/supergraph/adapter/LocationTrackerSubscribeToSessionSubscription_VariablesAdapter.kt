/*
 * Writes the subscription's required "input" variable under that key, passing the value to the
 * LocationTrackerNewSubscriptionInput input-object adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription
import com.galrotra.supergraph.type.adapter.LocationTrackerNewSubscriptionInput_InputAdapter

object LocationTrackerSubscribeToSessionSubscription_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: LocationTrackerSubscribeToSessionSubscription,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // This write is unconditional; there is no Optional check, unlike the optional inputs handled
    // elsewhere.
    LocationTrackerNewSubscriptionInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
