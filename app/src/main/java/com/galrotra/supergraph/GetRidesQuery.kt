/*
 * Defines a GraphQL query with no variables that asks for `rides`, reading each entry through the
 * rideModel fragment. The Apollo runtime takes document(), id() and name() to send the operation,
 * and adapter() to turn the JSON reply into Data. rootField() describes the same selection tree in
 * compiled form, rooted at the schema's Query type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetRidesQuery_ResponseAdapter
import com.galrotra.supergraph.fragment.RideModel
import com.galrotra.supergraph.selections.GetRidesQuerySelections

/**
 * The vehicles of the user's garage.
 */
public class GetRidesQuery() : Query<GetRidesQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * Nothing is written because the operation declares no variables, so the writer is left
   * untouched.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This operation doesn't have any variable
  }

  public override fun adapter(): Adapter<Data> = GetRidesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(GetRidesQuerySelections.__root)
          .build()

  /**
   * The class holds no state, so any two instances are interchangeable: GetRidesQuery() ==
   * GetRidesQuery() is true. The class is final, so the class check admits only GetRidesQuery
   * itself.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Agrees with equals: every instance returns the same hash, which is that of the class object.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * The list is non-null, but any entry in it may be null, so callers must skip or handle null
   * rides.
   */
  public data class Data(
    public val rides: List<Ride?>,
  ) : Query.Data

  public data class Ride(
    public val __typename: String,
    public val rideModel: RideModel,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "c612a493348ee360ac85ea5430bfe64171d3ad10b0399f34caf689a52fd3ad31"

    /**
     * The rideModel fragment is defined inside this same string, because every `...rideModel`
     * spread needs its definition in the document that is sent.
     */
    public val OPERATION_DOCUMENT: String =
        "query getRides { rides { __typename ...rideModel } }  fragment rideModel on Ride { id nickname make model year description offroadVehicleLegalClass offroadTrailWidthClasses surfaceTypes photos { id url order } }"

    public const val OPERATION_NAME: String = "getRides"
  }
}
