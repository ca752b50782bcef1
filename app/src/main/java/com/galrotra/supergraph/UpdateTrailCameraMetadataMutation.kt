/*
 * Sends one GraphQL mutation that changes a trail camera's name, device information and
 * presentation, and returns only a nullable command status. The required camera ID and three
 * Optional inputs are held as constructor properties. serializeVariables hands the whole instance
 * to the generated variables adapter, and the response adapter builds Data from the reply. The
 * companion constants supply the ID, document text and operation name that the Apollo runtime asks
 * for through id, document and name.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.UpdateTrailCameraMetadataMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.UpdateTrailCameraMetadataMutation_VariablesAdapter
import com.galrotra.supergraph.selections.UpdateTrailCameraMetadataMutationSelections
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.TrailcamDeviceInformationInput
import com.galrotra.supergraph.type.TrailcamPresentationInput

/**
 * Only trailCameraId is required. Each other property is an Apollo Optional, which tells leaving
 * an argument out (Optional.Absent) apart from sending it as an explicit null
 * (Optional.Present(null)). For example, a rename alone can pass Optional.Present("North ridge")
 * for name and Absent for the other two.
 */
class UpdateTrailCameraMetadataMutation(
  val trailCameraId: String,
  val name: Optional<String?>,
  val deviceInformation: Optional<TrailcamDeviceInformationInput?>,
  val presentation: Optional<TrailcamPresentationInput?>
) : Mutation<UpdateTrailCameraMetadataMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The adapter reads all four properties from this; withDefaultValues is passed through
    // unchanged for the adapter to apply.
    UpdateTrailCameraMetadataMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UpdateTrailCameraMetadataMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(UpdateTrailCameraMetadataMutationSelections.__root).build()

  /**
   * A null updateTrailCameraMetadata or a null status reaches callers as-is; nothing in this class
   * turns either into an error.
   */
  data class Data(
    val updateTrailCameraMetadata: UpdateTrailCameraMetadata?
  ) : Mutation.Data

  data class UpdateTrailCameraMetadata(
    val status: CommandStatus?
  )

  companion object {
    const val OPERATION_ID: String =
        "ab5a8f34f438db9858c82ca23f578aa5e654ab4a3fcae8d0612712e081a346e5"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation UpdateTrailCameraMetadata($trailCameraId: ID!, $name: String, $deviceInformation:
     *     TrailcamDeviceInformationInput, $presentation: TrailcamPresentationInput) {
     *   updateTrailCameraMetadata(trailCameraId: $trailCameraId, name: $name, deviceInformation:
     *       $deviceInformation, presentation: $presentation) {
     *     status
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = "mutation UpdateTrailCameraMetadata(\$trailCameraId: ID!, \$name: String, \$deviceInformation: TrailcamDeviceInformationInput, \$presentation: TrailcamPresentationInput) { updateTrailCameraMetadata(trailCameraId: \$trailCameraId, name: \$name, deviceInformation: \$deviceInformation, presentation: \$presentation) { status } }"

    /**
     * Starts with a capital U to match the name written after `mutation` in OPERATION_DOCUMENT;
     * the two must stay identical.
     */
    const val OPERATION_NAME: String = "UpdateTrailCameraMetadata"
  }
}
