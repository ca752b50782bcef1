/*
 * Describes the mutation that places a trail camera: placeTrailCamera receives the newPlacement
 * and trailCameraId variables, and only the command status is read back.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object PlaceTrailCameraMutationSelections {
  private val __placeTrailCamera: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  /**
   * Both the CommandResponse and its status are nullable, so a caller must handle null at either
   * level.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "placeTrailCamera",
      type = CommandResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__placeTrailCamera_newPlacement).value(CompiledVariable("newPlacement")).build(),
      CompiledArgument.Builder(Mutation.__placeTrailCamera_trailCameraId).value(CompiledVariable("trailCameraId")).build()
    )).selections(__placeTrailCamera).build()
  )
}
