/*
 * Describes the deleteRide mutation to Apollo. The companion holds its text, name and id.
 * DeleteRideMutation_VariablesAdapter writes the id variable, and
 * DeleteRideMutation_ResponseAdapter reads the reply into Data, whose single field deleteRide is a
 * nullable Boolean.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.DeleteRideMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.DeleteRideMutation_VariablesAdapter
import com.galrotra.supergraph.selections.DeleteRideMutationSelections

/**
 * Removes a vehicle from the user's garage.
 */
public data class DeleteRideMutation(
  public val id: String,
) : Mutation<DeleteRideMutation.Data> {
  /**
   * id(), document() and name() return the companion's constants, so instances differ only in the
   * id they carry.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    DeleteRideMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the response adapter so that reading opens and closes the data object around it.
   */
  public override fun adapter(): Adapter<Data> = DeleteRideMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Mutation.type)
          .selections(DeleteRideMutationSelections.__root)
          .build()

  public data class Data(
    public val deleteRide: Boolean?,
  ) : Mutation.Data

  public companion object {
    public const val OPERATION_ID: String =
        "ced1834a0cba6a3624b8ca127ddc6f268bc5794c1c5e557be901bb5dddd3c225"

    /**
     * ${'$'} puts a literal dollar sign in the text, giving $id, a required ID (ID!) that
     * serializeVariables fills.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation deleteRide(${'$'}id: ID!) { deleteRide(id: ${'$'}id) }"

    public const val OPERATION_NAME: String = "deleteRide"
  }
}
