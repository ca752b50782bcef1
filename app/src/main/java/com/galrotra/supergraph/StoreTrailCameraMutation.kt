/*
 * Describes the storeTrailCamera GraphQL mutation to an Apollo client. It carries a camera id and
 * an optional stored-at time, writes them through the variables adapter, sends the fixed document,
 * and parses the reply into Data, whose only result is a nullable command status.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.StoreTrailCameraMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.StoreTrailCameraMutation_VariablesAdapter
import com.galrotra.supergraph.selections.StoreTrailCameraMutationSelections
import com.galrotra.supergraph.type.CommandStatus
import java.time.ZonedDateTime

/**
 * storedAt has no default, so each caller must pass Optional.absent() to omit it or
 * Optional.present(...) to send a time or null. trailCameraId is required, matching ID! in the
 * document.
 */
public data class StoreTrailCameraMutation(
  public val trailCameraId: String,
  public val storedAt: Optional<ZonedDateTime?>,
) : Mutation<StoreTrailCameraMutation.Data> {
  public override fun id(): String =
      "9ce4277533b70293ee398cc2a59db33d52da3232bd34084608a22f4f48271dab"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "storeTrailCamera"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The Time scalar is typed here as ZonedDateTime, so writing storedAt depends on an adapter
    // for that scalar being present in customScalarAdapters.
    StoreTrailCameraMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      StoreTrailCameraMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Mutation.type)
          .selections(StoreTrailCameraMutationSelections.__root)
          .build()

  public data class Data(
    public val storeTrailCamera: StoreTrailCamera?,
  ) : Mutation.Data

  /**
   * Both storeTrailCamera in Data and its status may be null, so a parsed reply does not guarantee
   * that a command status is present.
   */
  public data class StoreTrailCamera(
    public val status: CommandStatus?,
  )

  public companion object {
    public val OPERATION_DOCUMENT: String =
        "mutation storeTrailCamera(${'$'}trailCameraId: ID!, ${'$'}storedAt: Time) { storeTrailCamera(trailCameraId: ${'$'}trailCameraId, storedAt: ${'$'}storedAt) { status } }"
  }
}
