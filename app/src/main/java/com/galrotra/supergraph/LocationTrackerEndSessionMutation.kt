/*
 * Defines a GraphQL mutation that ends a tracker session from one required input object. It gets
 * back LocationTrackerBodyFragment, carrying a success flag, the session with its members and
 * their locations, and a response context. serializeVariables hands the input to the variables
 * adapter, adapter() turns the reply into Data, and rootField() roots the compiled tree at the
 * schema's Mutation type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerEndSessionMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerEndSessionMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerEndSessionMutationSelections
import com.galrotra.supergraph.type.LocationTrackerEndSessionInput

/**
 * The input has no Optional wrapper because the document declares LocationTrackerEndSessionInput!,
 * so it must be supplied when the mutation is built. Equality between two mutations compares this
 * input.
 */
data class LocationTrackerEndSessionMutation(
  val input: LocationTrackerEndSessionInput,
) : Mutation<LocationTrackerEndSessionMutation.Data> {
  /**
   * Returns the same constant for every input, so only serializeVariables tells two end-session
   * mutations apart on the wire.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this mutation to the variables adapter, which reads the input from it;
    // withDefaultValues is forwarded as given.
    LocationTrackerEndSessionMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LocationTrackerEndSessionMutation_ResponseAdapter.Data.obj()

  /**
   * Uses Mutation.type rather than Query.type, in line with the document's root operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(LocationTrackerEndSessionMutationSelections.__root).build()

  /**
   * The result is nullable, as it is for create-location but not for create-session, so check it
   * before reading success or the session.
   */
  data class Data(
    val locationTrackerEndSession: LocationTrackerEndSession?,
  ) : Mutation.Data

  data class LocationTrackerEndSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  )

  companion object {
    const val OPERATION_ID: String = "cff92fa79c987c23aff5d673fc8445e6833a65ad0c0613204a6f947e1fcef2f1"

    /**
     * Carries its own copy of the tracker fragment definitions, matching the other two mutations.
     * Every nested spread needs its definition here, and changing one copy alone would give this
     * mutation's LocationTrackerBodyFragment a different selection from the others.
     */
    val OPERATION_DOCUMENT: String = "mutation LocationTrackerEndSession(\$input: LocationTrackerEndSessionInput!) { locationTrackerEndSession(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerBodyFragment on LocationTrackerBody { success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { lat long elevation accuracy }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { type id }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { rotation accuracy }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { consistencyToken }  fragment LocationTrackerSessionFragment on LocationTrackerSession { id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { speed accuracy }"

    const val OPERATION_NAME: String = "LocationTrackerEndSession"
  }
}
