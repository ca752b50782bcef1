/*
 * Describes a GraphQL mutation that submits one required camera onboarding input and reads back
 * only a command status. The mutation class supplies its id, document and name, and writes
 * OnboardCameraInput through the variables adapter. The reply is decoded into Data, which holds a
 * nullable OnboardCamera with a nullable status.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OnboardTrailCameraMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.OnboardTrailCameraMutation_VariablesAdapter
import com.galrotra.supergraph.selections.OnboardTrailCameraMutationSelections
import com.galrotra.supergraph.type.CommandStatus

/**
 * The input is not wrapped in Optional because the document declares the variable as
 * OnboardCamera!, so it must always be supplied.
 */
class OnboardTrailCameraMutation(
  val OnboardCameraInput: com.galrotra.supergraph.type.OnboardCamera,
) : Mutation<OnboardTrailCameraMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    OnboardTrailCameraMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = OnboardTrailCameraMutation_ResponseAdapter.Data.obj()

  /**
   * Here the root field is typed as the schema's Mutation type rather than Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type = com.galrotra.supergraph.type.Mutation.type
      ).selections(
      OnboardTrailCameraMutationSelections.__root
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is OnboardTrailCameraMutation &&
        OnboardCameraInput == other.OnboardCameraInput
  }

  override fun hashCode(): Int = OnboardCameraInput.hashCode()

  override fun toString(): String =
      "OnboardTrailCameraMutation(OnboardCameraInput=$OnboardCameraInput)"

  /**
   * onboardCamera is nullable, so a null means the response carried no onboarding result, and
   * status can only be reached after a null check.
   */
  class Data(
    val onboardCamera: OnboardCamera?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Data &&
          onboardCamera == other.onboardCamera
    }

    /**
     * Kotlin's hashCode on a null reference returns 0, so a Data with no onboardCamera hashes to
     * 0.
     */
    override fun hashCode(): Int = onboardCamera.hashCode()

    override fun toString(): String = "Data(onboardCamera=$onboardCamera)"
  }

  class OnboardCamera(
    val status: CommandStatus?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is OnboardCamera &&
          status == other.status
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "OnboardCamera(status=$status)"
  }

  companion object {
    const val OPERATION_ID: String =
        "90bfa70cbb176ba501de2331d2ddd3336843761620172c883929d675c7445634"

    /**
     * The ${'$'} escape yields the literal $OnboardCameraInput variable reference, whose name has
     * to match the one the variables adapter writes.
     */
    val OPERATION_DOCUMENT: String = """
        |mutation onboardTrailCamera(${'$'}OnboardCameraInput: OnboardCamera!) { onboardCamera(onboardCamera: ${'$'}OnboardCameraInput) { status } }
        """.trimMargin()

    const val OPERATION_NAME: String = "onboardTrailCamera"
  }
}
