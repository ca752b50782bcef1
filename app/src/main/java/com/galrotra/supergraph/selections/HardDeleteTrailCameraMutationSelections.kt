/*
 * Describes the hard-delete-trail-camera mutation for Apollo: one root field that takes the
 * trailCameraId variable and returns a CommandResponse, from which only status is read.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object HardDeleteTrailCameraMutationSelections {
   private val __hardDeleteTrailCamera: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "status",
         type = CommandStatus.type
      ).build()
   )

   /**
    * The argument value comes from the operation variable trailCameraId. The nullable
    * CommandResponse and status mean code reading the result must handle a missing response or
    * status.
    */
   val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "hardDeleteTrailCamera",
         type = CommandResponse.type
      ).arguments(
         listOf(
            CompiledArgument.Builder(
               Mutation.__hardDeleteTrailCamera_trailCameraId).value(CompiledVariable("trailCameraId")).build()
         )
      ).selections(
         selections = __hardDeleteTrailCamera
      ).build()
   )
}
