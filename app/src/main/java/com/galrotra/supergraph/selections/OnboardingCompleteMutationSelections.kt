/*
 * Describes a mutation that records an onboarding result for a device and reads back whether
 * onboarding is complete. The root field takes two arguments from variables, and its required
 * result object is read for one required Boolean.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.OnboardingResult

public object OnboardingCompleteMutationSelections {
  private val __createOnboardingResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboardingComplete",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Argument names come from the schema and variable names from the operation: deviceID reads the
   * variable deviceId, and result reads the variable result.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createOnboardingResult",
      type = OnboardingResult.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("deviceID").build()).value(CompiledVariable("deviceId")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("result").build()).value(CompiledVariable("result")).build()
      ))
      .selections(__createOnboardingResult)
      .build()
  )
}
