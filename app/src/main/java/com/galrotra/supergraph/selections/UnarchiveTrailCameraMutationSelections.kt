/*
 * Describes the unarchiveTrailCamera mutation, which takes only the trailCameraId variable and
 * selects the nullable status of the returned CommandResponse.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object UnarchiveTrailCameraMutationSelections {
  private val unarchiveTrailCameraSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  /**
   * The single argument is bound to the variable named trailCameraId, so that key must be present
   * among the variables given when the mutation runs.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unarchiveTrailCamera",
      type = CommandResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__unarchiveTrailCamera_trailCameraId)
        .value(CompiledVariable("trailCameraId")).build()
    )).selections(unarchiveTrailCameraSelections).build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
