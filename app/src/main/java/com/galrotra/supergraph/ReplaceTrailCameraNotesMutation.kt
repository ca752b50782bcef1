/*
 * Defines the Apollo Kotlin mutation that replaces a trail camera's notes and returns a command
 * status. The caller supplies a camera ID and a list of note inputs, and the generated variables
 * adapter writes them. The generated response adapter parses the reply into a Data object. That
 * Data holds a nullable ReplaceTrailCameraNotes result, which in turn holds a nullable
 * CommandStatus. Equality is based only on the two variables.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ReplaceTrailCameraNotesMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.ReplaceTrailCameraNotesMutation_VariablesAdapter
import com.galrotra.supergraph.selections.ReplaceTrailCameraNotesMutationSelections
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.TrailcamNoteInput

/**
 * The types mirror the document's ID! and [TrailcamNoteInput]!, so the list is required but may
 * contain null items.
 */
class ReplaceTrailCameraNotesMutation(
  val trailCameraId: String,
  val notes: List<TrailcamNoteInput?>,
) : Mutation<ReplaceTrailCameraNotesMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun adapter(): Adapter<Data> = ReplaceTrailCameraNotesMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this mutation's trailCameraId and notes to the generated adapter for writing.
    ReplaceTrailCameraNotesMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * The root field is typed as the schema's Mutation type, and its selection tree must match the
   * document.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  )
    .selections(ReplaceTrailCameraNotesMutationSelections.__root)
    .build()

  /**
   * List equality compares the notes element by element and in order, so the same notes in a
   * different order make the mutations unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReplaceTrailCameraNotesMutation) return false
    if (trailCameraId != other.trailCameraId) return false
    if (notes != other.notes) return false
    return true
  }

  override fun hashCode(): Int {
    var result = trailCameraId.hashCode()
    result = 31 * result + notes.hashCode()
    return result
  }

  override fun toString(): String = "ReplaceTrailCameraNotesMutation(trailCameraId=$trailCameraId, notes=$notes)"

  /**
   *  GraphQL type: Mutation
   */
  public class Data(
    public val replaceTrailCameraNotes: ReplaceTrailCameraNotes?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (replaceTrailCameraNotes != other.replaceTrailCameraNotes) return false
      return true
    }

    /**
     * replaceTrailCameraNotes is nullable, and Kotlin's hashCode on a null value returns 0.
     */
    override fun hashCode(): Int = replaceTrailCameraNotes.hashCode()

    override fun toString(): String = "Data(replaceTrailCameraNotes=$replaceTrailCameraNotes)"
  }

  /**
   * Holds only the status field that the mutation selects, and that status may be null.
   */
  public class ReplaceTrailCameraNotes(
    public val status: CommandStatus?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ReplaceTrailCameraNotes) return false
      if (status != other.status) return false
      return true
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "ReplaceTrailCameraNotes(status=$status)"
  }

  public companion object {
    public const val OPERATION_ID: String =
        "d3e6e7c803bd7a6261fa0e1843191ae75551945217a478ba75ad4515f5bf9935"

    /**
     * The mutation text selects only status, and the escaped dollar signs keep the GraphQL
     * variables literal.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation replaceTrailCameraNotes(\$trailCameraId: ID!, \$notes: [TrailcamNoteInput]!) { replaceTrailCameraNotes(trailCameraId: \$trailCameraId, notes: \$notes) { status } }"

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "replaceTrailCameraNotes"
  }
}
