/*
 * Describes a GraphQL mutation that records the outcome of onboarding for a device and reads back
 * the stored onboardingComplete flag. The client sends the document or id(), writes deviceId and
 * result through serializeVariables, and decodes the reply through adapter() into Data.
 * rootField() roots the selections at the Mutation type rather than Query. Both constructor values
 * are required and together define equality, hashing and toString.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OnboardingCompleteMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.OnboardingCompleteMutation_VariablesAdapter
import com.galrotra.supergraph.selections.OnboardingCompleteMutationSelections

class OnboardingCompleteMutation(
  val deviceId: String,
  val result: Boolean
) : Mutation<OnboardingCompleteMutation.Data> {
  override fun id(): String = "793d28f9ef7694b1cc946cf355a3bc6044072d8e6f7ef685d87cb6e3ddc6a268"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "OnboardingComplete"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    OnboardingCompleteMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = OnboardingCompleteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(OnboardingCompleteMutationSelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    return other is OnboardingCompleteMutation && other.deviceId == deviceId && other.result ==
        result
  }

  override fun hashCode(): Int {
    var result = deviceId.hashCode()

    // The local named result shadows the property, so this.result is needed to read the Boolean;
    // without it, the running hash would be folded into itself.
    result = 31 * result + this.result.hashCode()
    return result
  }

  override fun toString(): String = "OnboardingCompleteMutation(deviceId=$deviceId, result=$result)"

  data class Data(
    val createOnboardingResult: CreateOnboardingResult
  ) : Mutation.Data

  /**
   * Both createOnboardingResult and onboardingComplete are non-null types, so any decoded Data
   * carries a Boolean flag.
   */
  data class CreateOnboardingResult(
    val onboardingComplete: Boolean
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
          "mutation OnboardingComplete(${'$'}deviceId: String!, ${'$'}result: Boolean!) { createOnboardingResult(deviceID: ${'$'}deviceId, result: ${'$'}result) { onboardingComplete } }"
  }
}
