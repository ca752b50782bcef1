/*
 * Describes the mutation that replaces a trail camera's notes: replaceTrailCameraNotes receives
 * the notes and trailCameraId variables, and only the command status is read back.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object ReplaceTrailCameraNotesMutationSelections {
  private val __replaceTrailCameraNotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  /**
   * As in the camera placement mutation, the response and its status are both nullable, so callers
   * must handle a null result at either level.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "replaceTrailCameraNotes",
      type = CommandResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__replaceTrailCameraNotes_notes).value(CompiledVariable("notes")).build(),
      CompiledArgument.Builder(Mutation.__replaceTrailCameraNotes_trailCameraId).value(CompiledVariable("trailCameraId")).build()
    )).selections(__replaceTrailCameraNotes).build()
  )
}
