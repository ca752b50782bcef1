/*
 * Describes the archive-trail-camera mutation for Apollo: one root field that takes the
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

public object ArchiveTrailCameraMutationSelections {
   private val __archiveTrailCamera: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "status",
         type = CommandStatus.type
      ).build()
   )

   /**
    * The CommandResponse and its status are both nullable. A reply may therefore carry no response
    * or no status, and code reading the result must handle either case.
    */
   val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "archiveTrailCamera",
         type = CommandResponse.type
      ).arguments(
         listOf(
            CompiledArgument.Builder(
               Mutation.__archiveTrailCamera_trailCameraId).value(CompiledVariable("trailCameraId")).build()
         )
      ).selections(
         selections = __archiveTrailCamera
      ).build()
   )
}
