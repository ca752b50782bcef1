/*
 * Describes a GraphQL mutation that places one trail camera. The two constructor values are
 * written as the $trailCameraId and $newPlacement variables by
 * PlaceTrailCameraMutation_VariablesAdapter, and they are sent with the fixed text from
 * document(). The reply is read through adapter() into Data, whose nested PlaceTrailCamera holds
 * only the returned status. Both the result and its status are typed as nullable. Mutations built
 * from equal arguments are equal and hash alike.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.PlaceTrailCameraMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.PlaceTrailCameraMutation_VariablesAdapter
import com.galrotra.supergraph.selections.PlaceTrailCameraMutationSelections
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.TrailcamPlacementInput

/**
 * Place a trail camera.
 */
class PlaceTrailCameraMutation(
  val trailCameraId: String,
  val newPlacement: TrailcamPlacementInput,
) : Mutation<PlaceTrailCameraMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands all writing to the variables adapter, passing this so it can read trailCameraId and
   * newPlacement, and forwards withDefaultValues unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    PlaceTrailCameraMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = PlaceTrailCameraMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(PlaceTrailCameraMutationSelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is PlaceTrailCameraMutation && other.trailCameraId == trailCameraId &&
        other.newPlacement == newPlacement
  }

  /**
   * Combines the same two fields that equals checks. For example, hashes 2 and 5 give 2*31+5 = 67,
   * and larger values wrap on Int overflow.
   */
  override fun hashCode(): Int = trailCameraId.hashCode() * 31 + newPlacement.hashCode()

  override fun toString(): String =
      "PlaceTrailCameraMutation(trailCameraId=$trailCameraId, newPlacement=$newPlacement)"

  class Data(
    val placeTrailCamera: PlaceTrailCamera?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is Data && other.placeTrailCamera == placeTrailCamera
    }

    /**
     * placeTrailCamera may be null, and Kotlin's hashCode on a null reference returns 0, so a Data
     * with no result hashes to 0.
     */
    override fun hashCode(): Int = placeTrailCamera.hashCode()

    override fun toString(): String = "Data(placeTrailCamera=$placeTrailCamera)"
  }

  class PlaceTrailCamera(
    val status: CommandStatus?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is PlaceTrailCamera && other.status == status
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "PlaceTrailCamera(status=$status)"
  }

  companion object {
    /**
     * Each \$ escape keeps Kotlin from reading $trailCameraId or $newPlacement as a string
     * template, so the GraphQL variable names reach the server literally.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation placeTrailCamera(\$trailCameraId: ID!, \$newPlacement: TrailcamPlacementInput!) { placeTrailCamera(trailCameraId: \$trailCameraId, newPlacement: \$newPlacement) { status } }"

    const val OPERATION_ID: String =
        "0e83498127f57388ed13da1e1fbef67e246a1e4a69a088091d8f2f199cb998c2"

    const val OPERATION_NAME: String = "placeTrailCamera"
  }
}
