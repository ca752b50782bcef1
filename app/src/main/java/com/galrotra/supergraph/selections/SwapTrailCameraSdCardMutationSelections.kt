/*
 * Describes the swapTrailCameraSdCard mutation, which sends the sdCard and trailCameraId operation
 * variables as arguments and reads back just the nullable status field of the CommandResponse.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object SwapTrailCameraSdCardMutationSelections {
  private val swapTrailCameraSdCardSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  /**
   * Argument values are bound by variable name at execution, so the variables supplied must use
   * the keys sdCard and trailCameraId exactly as written here.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "swapTrailCameraSdCard",
      type = CommandResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__swapTrailCameraSdCard_sdCard)
        .value(CompiledVariable("sdCard")).build(),
      CompiledArgument.Builder(Mutation.__swapTrailCameraSdCard_trailCameraId)
        .value(CompiledVariable("trailCameraId")).build()
    )).selections(swapTrailCameraSdCardSelections).build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
