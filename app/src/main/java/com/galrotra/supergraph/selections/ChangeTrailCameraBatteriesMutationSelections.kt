/*
 * Describes the change-trail-camera-batteries mutation for Apollo. One root field takes the
 * changedAt and trailCameraId variables and returns a CommandResponse, from which only status is
 * read.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object ChangeTrailCameraBatteriesMutationSelections {
   private val __changeTrailCameraBatteries: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "status",
         type = CommandStatus.type
      ).build()
   )

   /**
    * Both arguments are bound to operation variables by exact name, so the operation must declare
    * changedAt and trailCameraId. Both the response and its status are nullable, so a reply may
    * lack either one.
    */
   val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "changeTrailCameraBatteries",
         type = CommandResponse.type
      ).arguments(
         listOf(
            CompiledArgument.Builder(
               Mutation.__changeTrailCameraBatteries_changedAt).value(CompiledVariable("changedAt")).build(),
            CompiledArgument.Builder(
               Mutation.__changeTrailCameraBatteries_trailCameraId).value(CompiledVariable("trailCameraId")).build()
         )
      ).selections(
         selections = __changeTrailCameraBatteries
      ).build()
   )
}
