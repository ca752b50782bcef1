/*
 * Defines a GraphQL mutation that submits a batch of new tracker locations. It gets back a
 * LocationTrackerBodyFragment: a success flag, the session with its members and their locations,
 * and a response context. The single Optional list input goes to the variables adapter, adapter()
 * parses the reply into Data, and rootField() roots the compiled tree at the schema's Mutation
 * type rather than Query.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerCreateLocationMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerCreateLocationMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerCreateLocationMutationSelections
import com.galrotra.supergraph.type.LocationTrackerNewLocationInput

/**
 * The input type mirrors [LocationTrackerNewLocationInput!]: the list may be absent or null, but
 * no element may be null. Two mutations are equal only if their lists hold equal items in the same
 * order, and Optional.Absent never equals Optional.Present(null).
 */
data class LocationTrackerCreateLocationMutation(
  val input: Optional<List<LocationTrackerNewLocationInput>?> = Optional.Absent,
) : Mutation<LocationTrackerCreateLocationMutation.Data> {
  /**
   * Returns the same constant for any input list; the list travels only through
   * serializeVariables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Hands this mutation, and with it the input list, to the variables adapter, with
    // withDefaultValues passed through.
    LocationTrackerCreateLocationMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LocationTrackerCreateLocationMutation_ResponseAdapter.Data.obj()

  /**
   * Uses Mutation.type where the queries use Query.type, so the compiled tree matches the root
   * operation kind named in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(LocationTrackerCreateLocationMutationSelections.__root).build()

  /**
   * The result field is nullable, so check it before reading success or the session from the
   * fragment.
   */
  data class Data(
    val locationTrackerCreateLocation: LocationTrackerCreateLocation?,
  ) : Mutation.Data

  data class LocationTrackerCreateLocation(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  )

  companion object {
    const val OPERATION_ID: String = "687e2a9aa0788a5833d42753ded9eb6faed0507e1eace419c871a9b7d2f23d51"

    /**
     * Each of the three tracker mutations carries its own identical copy of these fragment
     * definitions. The body fragment reaches the session, member, location, coordinate,
     * orientation, velocity, entity and context fragments, and each must be defined here because
     * GraphQL rejects a spread with no definition. Editing one copy alone would make this
     * mutation's selection differ from the others that also produce LocationTrackerBodyFragment,
     * so change all three the same way.
     */
    val OPERATION_DOCUMENT: String = "mutation LocationTrackerCreateLocation(\$input: [LocationTrackerNewLocationInput!]) { locationTrackerCreateLocation(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerBodyFragment on LocationTrackerBody { success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { lat long elevation accuracy }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { type id }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { rotation accuracy }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { consistencyToken }  fragment LocationTrackerSessionFragment on LocationTrackerSession { id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { speed accuracy }"

    const val OPERATION_NAME: String = "LocationTrackerCreateLocation"
  }
}
