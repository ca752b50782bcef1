/*
 * Describes the archive-trail-camera-photo mutation for Apollo: one root field that takes a photo
 * id variable and returns a CommandResponse, from which only the nullable status is read.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.CommandResponse
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.Mutation

public object ArchiveTrailCameraPhotoMutationSelections {
   private val __archiveTrailCameraPhoto: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "status",
         type = CommandStatus.type
      ).build()
   )

   /**
    * The argument is filled from the variable named trailCameraPhotoID, which ends in a capital D
    * unlike the argument's own name. The operation must declare a variable with exactly this
    * spelling for the value to be found.
    */
   val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "archiveTrailCameraPhoto",
         type = CommandResponse.type
      ).arguments(
         listOf(
            CompiledArgument.Builder(
               Mutation.__archiveTrailCameraPhoto_trailCameraPhotoId).value(CompiledVariable("trailCameraPhotoID")).build()
         )
      ).selections(
         selections = __archiveTrailCameraPhoto
      ).build()
   )
}
