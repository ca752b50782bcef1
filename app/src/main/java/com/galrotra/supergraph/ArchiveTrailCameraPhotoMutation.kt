/*
 * Builds the archiveTrailCameraPhoto mutation from a single photo id and reads back only a command
 * status. As in the other operations here, id(), document() and name() return fixed companion
 * constants. serializeVariables passes the instance to the variables adapter, and the response
 * adapter fills Data from the reply.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ArchiveTrailCameraPhotoMutation_VariablesAdapter
import com.galrotra.supergraph.adapter.`ArchiveTrailCameraPhotoMutation_ResponseAdapter$Data`
import com.galrotra.supergraph.selections.ArchiveTrailCameraPhotoMutationSelections
import com.galrotra.supergraph.type.CommandStatus

data class ArchiveTrailCameraPhotoMutation(
  val trailCameraPhotoID: String,
) : Mutation<ArchiveTrailCameraPhotoMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The document declares the variable as $trailCameraPhotoID, spelled like the property, and
    // passes it to the argument trailCameraPhotoId. A rename of the property therefore has to
    // track the variable spelling, not the argument.
    ArchiveTrailCameraPhotoMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = `ArchiveTrailCameraPhotoMutation_ResponseAdapter$Data`.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(ArchiveTrailCameraPhotoMutationSelections.__root).build()

  data class Data(
    val archiveTrailCameraPhoto: ArchiveTrailCameraPhoto?,
  ) : Mutation.Data

  data class ArchiveTrailCameraPhoto(
    val status: CommandStatus?,
  )

  companion object {
    const val OPERATION_ID: String = "d3aedec29bb014221195c0214a52608ea98da6d56ae6c7bff2d2d568bf34f69b"

    val OPERATION_DOCUMENT: String = "mutation archiveTrailCameraPhoto(\$trailCameraPhotoID: ID!) { archiveTrailCameraPhoto(trailCameraPhotoId: \$trailCameraPhotoID) { status } }"

    const val OPERATION_NAME: String = "archiveTrailCameraPhoto"
  }
}
