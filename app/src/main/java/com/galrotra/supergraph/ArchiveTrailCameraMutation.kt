/*
 * Builds the archiveTrailCamera mutation from one camera id and reads back only a command status.
 * The identity methods return companion constants shared by every instance. serializeVariables
 * hands this instance to the variables adapter, and adapter() together with rootField() turns the
 * reply into Data.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ArchiveTrailCameraMutation_VariablesAdapter
import com.galrotra.supergraph.adapter.`ArchiveTrailCameraMutation_ResponseAdapter$Data`
import com.galrotra.supergraph.selections.ArchiveTrailCameraMutationSelections
import com.galrotra.supergraph.type.CommandStatus

data class ArchiveTrailCameraMutation(
  val trailCameraId: String,
) : Mutation<ArchiveTrailCameraMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ArchiveTrailCameraMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data response adapter so that it reads the reply as a JSON object and produces
   * the Data class below.
   */
  override fun adapter(): Adapter<Data> = `ArchiveTrailCameraMutation_ResponseAdapter$Data`.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(ArchiveTrailCameraMutationSelections.__root).build()

  data class Data(
    val archiveTrailCamera: ArchiveTrailCamera?,
  ) : Mutation.Data

  data class ArchiveTrailCamera(
    val status: CommandStatus?,
  )

  companion object {
    const val OPERATION_ID: String = "a8711ca1c06438fd91b17bffca7cfcd49da2485c18b0cb286da8c89007bd258e"

    val OPERATION_DOCUMENT: String = "mutation archiveTrailCamera(\$trailCameraId: ID!) { archiveTrailCamera(trailCameraId: \$trailCameraId) { status } }"

    const val OPERATION_NAME: String = "archiveTrailCamera"
  }
}
