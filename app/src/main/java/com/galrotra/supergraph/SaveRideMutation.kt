/*
 * Sends the saveRide mutation to create or change one vehicle and parses the reply into Data. The
 * three Optional variables go out through the variables adapter, and each absent one is left out
 * of the request. The reply carries only the saved ride's id.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SaveRideMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.SaveRideMutation_VariablesAdapter
import com.galrotra.supergraph.selections.SaveRideMutationSelections
import com.galrotra.supergraph.type.CustomRideInput
import com.galrotra.supergraph.type.RideInput

/**
 * Adds a vehicle to the user's garage, or with [id] changes that vehicle: one of a known make,
 * model and year ([ride]) or a custom one ([customRide]).
 */
public data class SaveRideMutation(
  public val id: Optional<String?> = Optional.Absent,
  public val ride: Optional<RideInput?> = Optional.Absent,
  public val customRide: Optional<CustomRideInput?> = Optional.Absent,
) : Mutation<SaveRideMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // For a new vehicle, set only ride or customRide. For an edit, also set id =
    // Optional.present(existingId). The other values stay absent, so they never reach the request.
    SaveRideMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = SaveRideMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Mutation.type)
          .selections(SaveRideMutationSelections.__root)
          .build()

  /**
   * saveRide is non-null in Data, so a parsed reply always holds a SaveRide.
   */
  public data class Data(
    public val saveRide: SaveRide,
  ) : Mutation.Data

  /**
   * Only id is selected. A caller that needs the vehicle's other fields must fetch them in a
   * separate query.
   */
  public data class SaveRide(
    public val id: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9d3f6c1a2b4e8f0a7c5d3e1b9f7a5c3e1d9b7f5a3c1e9d7b5f3a1c9e7d5b3f1a"

    /**
     * All three variables are nullable in the document, so any combination of them can be sent.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation saveRide(${'$'}id: ID, ${'$'}ride: RideInput, ${'$'}customRide: CustomRideInput) { saveRide(id: ${'$'}id, ride: ${'$'}ride, customRide: ${'$'}customRide) { id } }"

    public const val OPERATION_NAME: String = "saveRide"
  }
}
