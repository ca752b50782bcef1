/*
 * Defines the changeTrailCameraBatteries mutation, which sends a trail camera id and an optional
 * change time and reads back a command status. serializeVariables writes both variables through
 * ChangeTrailCameraBatteriesMutation_VariablesAdapter. Along the way it passes
 * customScalarAdapters, the registry Apollo uses for custom scalars such as Time, which is held
 * here as ZonedDateTime. The reply is parsed into Data, in which both the payload and its status
 * may be null.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ChangeTrailCameraBatteriesMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.ChangeTrailCameraBatteriesMutation_VariablesAdapter
import com.galrotra.supergraph.selections.ChangeTrailCameraBatteriesMutationSelections
import com.galrotra.supergraph.type.CommandStatus
import java.time.ZonedDateTime

/**
 * changedAt has no default, so every caller must choose Optional.Absent, Optional.Present(null) or
 * Optional.Present(time). Each of these gives a different equals and hashCode result.
 */
class ChangeTrailCameraBatteriesMutation(
  val trailCameraId: String,
  val changedAt: Optional<ZonedDateTime?>,
) : Mutation<ChangeTrailCameraBatteriesMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    ChangeTrailCameraBatteriesMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      ChangeTrailCameraBatteriesMutation_ResponseAdapter.Data.obj()

  /**
   * The schema Mutation type is fully qualified to keep it apart from the imported Apollo Mutation
   * interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(ChangeTrailCameraBatteriesMutationSelections.__root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ChangeTrailCameraBatteriesMutation) {
      return false
    }
    if (trailCameraId != other.trailCameraId) {
      return false
    }
    if (changedAt != other.changedAt) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // For example, if trailCameraId hashes to 5 and changedAt to 7, the result is 5*31+7 = 162.
    var result = trailCameraId.hashCode()
    result = 31 * result + changedAt.hashCode()
    return result
  }

  override fun toString(): String =
      "ChangeTrailCameraBatteriesMutation(trailCameraId=$trailCameraId, changedAt=$changedAt)"

  class ChangeTrailCameraBatteries(
    val status: CommandStatus?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ChangeTrailCameraBatteries) {
        return false
      }
      if (status != other.status) {
        return false
      }
      return true
    }

    /**
     * On a null reference, Kotlin's hashCode returns 0, so a null status hashes to 0 instead of
     * throwing.
     */
    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "ChangeTrailCameraBatteries(status=$status)"
  }

  /**
   * The payload is nullable, so callers must check changeTrailCameraBatteries for null before
   * reading status, which may itself be null.
   */
  class Data(
    val changeTrailCameraBatteries: ChangeTrailCameraBatteries?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (changeTrailCameraBatteries != other.changeTrailCameraBatteries) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = changeTrailCameraBatteries.hashCode()

    override fun toString(): String =
        "Data(changeTrailCameraBatteries=$changeTrailCameraBatteries)"
  }

  companion object {
    const val OPERATION_ID: String = "a07f860b50a26d7ac6d96b94b8e74a02170b782ac5ede0caaa56e167cede2372"

    /**
     * Only status is selected from the payload. changedAt is typed Time without !, so the server
     * accepts it being left out.
     */
    val OPERATION_DOCUMENT: String = "mutation changeTrailCameraBatteries(\$trailCameraId: ID!, \$changedAt: Time) { changeTrailCameraBatteries(trailCameraId: \$trailCameraId, changedAt: \$changedAt) { status } }"

    const val OPERATION_NAME: String = "changeTrailCameraBatteries"
  }
}
