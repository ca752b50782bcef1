package com.galrotra.supergraph.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.OnboardingResult

public object OnboardingCompleteMutationSelections {
  /**
   * Only onboardingComplete is read back, and it is declared non-null.
   */
  private val __createOnboardingResult: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboardingComplete",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The operation variable deviceId feeds the argument deviceID. The two spellings differ in case,
   * and each must stay as written to match its own side.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createOnboardingResult",
      type = OnboardingResult.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "deviceID",
          value = CompiledVariable("deviceId")
        ).build(),
        CompiledArgument.Builder(
          name = "result",
          value = CompiledVariable("result")
        ).build()
      ))
      .selections(__createOnboardingResult)
      .build()
  )
}
