/*
 * Describes the onboard trail camera mutation: it sends one input variable to onboardCamera and
 * reads back only the nullable command status.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object OnboardTrailCameraMutationSelections {
  private val __onboardCamera: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  /**
   * The variable name OnboardCameraInput is case-sensitive and differs from the argument's name,
   * so the operation must declare a variable spelled exactly this way.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboardCamera",
      type = CommandResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__onboardCamera_onboardCamera).value(CompiledVariable("OnboardCameraInput")).build()
    )).selections(__onboardCamera).build()
  )
}
