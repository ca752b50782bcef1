/*
 * Describes the storeTrailCamera mutation: the storedAt and trailCameraId operation variables are
 * passed as arguments, and only the nullable status of the returned CommandResponse is selected.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object StoreTrailCameraMutationSelections {
  private val storeTrailCameraSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  /**
   * storeTrailCameraSelections is declared above so that it is already built when this list
   * initializes; swapping the two would leave this field holding a null selection list.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storeTrailCamera",
      type = CommandResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__storeTrailCamera_storedAt)
        .value(CompiledVariable("storedAt")).build(),
      CompiledArgument.Builder(Mutation.__storeTrailCamera_trailCameraId)
        .value(CompiledVariable("trailCameraId")).build()
    )).selections(storeTrailCameraSelections).build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
