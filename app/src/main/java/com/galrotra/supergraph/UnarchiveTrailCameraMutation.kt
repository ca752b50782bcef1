/*
 * Defines one GraphQL mutation that takes a single camera ID and returns only a nullable command
 * status. The Apollo runtime gets the operation's ID, text and name from the companion constants
 * through id, document and name. It writes the trailCameraId variable through the generated
 * variables adapter and turns the JSON reply into Data through the response adapter. rootField
 * gives the same selection tree, rooted at the schema's Mutation type, for code that walks the
 * response field by field.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.UnarchiveTrailCameraMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.UnarchiveTrailCameraMutation_VariablesAdapter
import com.galrotra.supergraph.selections.UnarchiveTrailCameraMutationSelections
import com.galrotra.supergraph.type.CommandStatus

class UnarchiveTrailCameraMutation(val trailCameraId: String) :
    Mutation<UnarchiveTrailCameraMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this whole instance to the generated adapter, which reads trailCameraId from it;
    // because the Kotlin property is a non-null String, the ID! variable always has a value.
    UnarchiveTrailCameraMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UnarchiveTrailCameraMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(UnarchiveTrailCameraMutationSelections.__root).build()

  /**
   * Both this field and status are nullable, so a reply can lack the result object entirely or
   * carry it with no status; callers must check both levels before reading a CommandStatus.
   */
  data class Data(
    val unarchiveTrailCamera: UnarchiveTrailCamera?
  ) : Mutation.Data

  data class UnarchiveTrailCamera(
    val status: CommandStatus?
  )

  companion object {
    const val OPERATION_ID: String =
        "70b14e01f10d1463899a228ee2b2ae993f25cdfd3b0c8ed33819c7bea59e6bf5"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation unarchiveTrailCamera($trailCameraId: ID!) {
     *   unarchiveTrailCamera(trailCameraId: $trailCameraId) {
     *     status
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = "mutation unarchiveTrailCamera(\$trailCameraId: ID!) { unarchiveTrailCamera(trailCameraId: \$trailCameraId) { status } }"

    /**
     * Must equal the operation name written after `mutation` in OPERATION_DOCUMENT, including its
     * lower-case first letter.
     */
    const val OPERATION_NAME: String = "unarchiveTrailCamera"
  }
}
