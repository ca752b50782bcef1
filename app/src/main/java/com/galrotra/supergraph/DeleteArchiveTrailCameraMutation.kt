/*
 * Describes one GraphQL mutation that deletes a trail camera by id and reads back only its status.
 * The runtime takes the document text, the fixed operation id and the name from this object. It
 * writes trailCameraId as the only variable through the variables adapter and parses the reply
 * into Data and DeleteTrailCamera with the response adapter.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.DeleteArchiveTrailCameraMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.DeleteArchiveTrailCameraMutation_VariablesAdapter
import com.galrotra.supergraph.selections.DeleteArchiveTrailCameraMutationSelections
import com.galrotra.supergraph.type.CommandStatus

data class DeleteArchiveTrailCameraMutation(
    val trailCameraId: String,
) : Mutation<DeleteArchiveTrailCameraMutation.Data> {
    companion object {
        /**
         * The ${'$'} template puts a literal dollar sign into the text, so the string holds
         * $trailCameraId; that variable is declared ID!, which is why trailCameraId is a non-null
         * String.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "mutation deleteArchiveTrailCamera(${'$'}trailCameraId: ID!) { deleteTrailCamera(trailCameraId: ${'$'}trailCameraId) { status } }"
    }

    override fun id(): String = "9ea6dc86eaa25dacb5476c68649b723a3ad90f91170d5a06978dec13e1474a2a"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "deleteArchiveTrailCamera"

    override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    DeleteArchiveTrailCameraMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = DeleteArchiveTrailCameraMutation_ResponseAdapter.Data.obj()

    /**
     * Mutation is fully qualified here because the bare name already refers to the imported Apollo
     * interface.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = com.galrotra.supergraph.type.Mutation.type,
            ).selections(DeleteArchiveTrailCameraMutationSelections.__root)
            .build()

    data class Data(
        val deleteTrailCamera: DeleteTrailCamera?,
    ) : Mutation.Data

    /**
     * Both this object and its status may be null, so callers must check each level before reading
     * the result.
     */
    data class DeleteTrailCamera(
        val status: CommandStatus?,
    )
}
