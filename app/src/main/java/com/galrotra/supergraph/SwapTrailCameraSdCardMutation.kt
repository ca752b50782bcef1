/*
 * Describes a GraphQL mutation that asks the server to swap the SD card of one trail camera,
 * sending the camera id and an optional card input and reading back only a command status. The
 * runtime identifies the operation through name, document and id, serializeVariables hands
 * variable writing to the variables adapter, adapter parses the response JSON into Data, and
 * rootField pairs the selections with the Mutation root type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SwapTrailCameraSdCardMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.SwapTrailCameraSdCardMutation_VariablesAdapter
import com.galrotra.supergraph.selections.SwapTrailCameraSdCardMutationSelections
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.TrailcamSdCardInput

/**
 * sdCard has no default, so callers choose explicitly: Optional.Absent omits the variable, while
 * Optional.Present(null) sends an explicit null.
 */
data class SwapTrailCameraSdCardMutation(
  val trailCameraId: String,
  val sdCard: Optional<TrailcamSdCardInput?>,
) : Mutation<SwapTrailCameraSdCardMutation.Data> {
  override fun name(): String = "swapTrailCameraSdCard"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * withDefaultValues is passed through unchanged to the variables adapter.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean): Unit = SwapTrailCameraSdCardMutation_VariablesAdapter.serializeVariables(writer,
      this, customScalarAdapters, withDefaultValues)

  override fun adapter(): Adapter<Data> = SwapTrailCameraSdCardMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(SwapTrailCameraSdCardMutationSelections.__root).build()

  override fun id(): String = "2d61a32994e7c0f80e4a2ce6d57eb812bce1cc0aa02512c46eb877f6a66c2d6d"

  data class Data(
    val swapTrailCameraSdCard: SwapTrailCameraSdCard?,
  ) : Mutation.Data

  /**
   * Both wrapper and status are nullable, so a missing field and a missing status each arrive as
   * null.
   */
  data class SwapTrailCameraSdCard(
    val status: CommandStatus?,
  )

  companion object {
    /**
     * The variables $trailCameraId (ID!, non-null) and $sdCard (nullable) mirror the constructor's
     * types, so renaming either here requires matching changes in the variables adapter.
     */
    val OPERATION_DOCUMENT: String =
        "mutation swapTrailCameraSdCard(${'$'}trailCameraId: ID!, ${'$'}sdCard: TrailcamSdCardInput) { swapTrailCameraSdCard(trailCameraId: ${'$'}trailCameraId, sdCard: ${'$'}sdCard) { status } }"
  }
}
