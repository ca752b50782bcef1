/*
 * Describes the response of a mutation that deletes a trail camera. It has one root field, which
 * takes its trailCameraId argument from the variable of the same name, and whose result is read
 * only for its nullable status.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus

public object DeleteArchiveTrailCameraMutationSelections {
  /**
   * Must stay above __root, because object properties initialize top to bottom and __root reads
   * this list while it is being built.
   */
  private val __deleteTrailCamera: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteTrailCamera",
      type = CommandResponse.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("trailCameraId").build()).value(CompiledVariable("trailCameraId")).build()
      ))
      .selections(__deleteTrailCamera)
      .build()
  )
}
