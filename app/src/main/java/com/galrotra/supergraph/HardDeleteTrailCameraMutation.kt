/*
 * Wraps one GraphQL mutation that hard-deletes a trail camera by its id and returns only a command
 * status. The constructor value is written as the \$trailCameraId variable through the variables
 * adapter. The response JSON is read back through the response adapter into Data, and rootField
 * gives Apollo the selection tree for that same shape.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.HardDeleteTrailCameraMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.HardDeleteTrailCameraMutation_VariablesAdapter
import com.galrotra.supergraph.selections.HardDeleteTrailCameraMutationSelections
import com.galrotra.supergraph.type.CommandStatus

class HardDeleteTrailCameraMutation(
  val trailCameraId: String,
) : Mutation<HardDeleteTrailCameraMutation.Data> {
  override fun id(): String = "6d84afb142f1a12a9b571573cbebed06e0d8093f16988ea0cd4b2671d046416f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "HardDeleteTrailCamera"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates so that field names and scalar handling stay in step with the ID! variable
    // declared in OPERATION_DOCUMENT.
    HardDeleteTrailCameraMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = HardDeleteTrailCameraMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(HardDeleteTrailCameraMutationSelections.__root)
      .build()

  companion object {
    val OPERATION_DOCUMENT: String = "mutation HardDeleteTrailCamera(\$trailCameraId: ID!) { hardDeleteTrailCamera(trailCameraId: \$trailCameraId) { status } }"
  }

  /**
   * Both this object and its status are nullable, so callers must handle a missing or null result
   * rather than read it as success.
   */
  data class HardDeleteTrailCamera(
    val status: CommandStatus?,
  )

  data class Data(
    val hardDeleteTrailCamera: HardDeleteTrailCamera?,
  ) : Mutation.Data
}
