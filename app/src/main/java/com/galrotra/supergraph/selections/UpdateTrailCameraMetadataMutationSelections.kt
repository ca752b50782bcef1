/*
 * Describes the updateTrailCameraMetadata mutation, which passes four operation variables
 * (deviceInformation, name, presentation and trailCameraId) as arguments and reads back only the
 * nullable status of the CommandResponse.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object UpdateTrailCameraMetadataMutationSelections {
  private val updateTrailCameraMetadataSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CommandStatus.type
    ).build()
  )

  /**
   * Each argument is bound to the variable of the same name, so a renamed operation variable must
   * also be renamed in the matching CompiledVariable here, or the lookup by name would miss it.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateTrailCameraMetadata",
      type = CommandResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__updateTrailCameraMetadata_deviceInformation)
        .value(CompiledVariable("deviceInformation")).build(),
      CompiledArgument.Builder(Mutation.__updateTrailCameraMetadata_name)
        .value(CompiledVariable("name")).build(),
      CompiledArgument.Builder(Mutation.__updateTrailCameraMetadata_presentation)
        .value(CompiledVariable("presentation")).build(),
      CompiledArgument.Builder(Mutation.__updateTrailCameraMetadata_trailCameraId)
        .value(CompiledVariable("trailCameraId")).build()
    )).selections(updateTrailCameraMetadataSelections).build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
