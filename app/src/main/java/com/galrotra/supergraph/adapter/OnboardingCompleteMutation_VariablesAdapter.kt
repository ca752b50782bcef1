/*
 * Writes the two required variables of OnboardingCompleteMutation, deviceId as a string and result
 * as a Boolean, in that order. Neither value is Optional, so both keys are always written with no
 * presence check.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.OnboardingCompleteMutation

object OnboardingCompleteMutation_VariablesAdapter {
  @Suppress("UNUSED_PARAMETER")
  fun serializeVariables(
    writer: JsonWriter,
    value: OnboardingCompleteMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("result")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.result)
  }
}
