/*
 * Defines a GraphQL mutation that opens a tracker session from one required input object. It gets
 * back the same LocationTrackerBodyFragment as the other tracker mutations: success, the session
 * with its members and their locations, and a context. serializeVariables passes the input to the
 * variables adapter, adapter() parses the reply into Data, and rootField() roots the compiled tree
 * at the schema's Mutation type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerCreateSessionMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerCreateSessionMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerCreateSessionMutationSelections
import com.galrotra.supergraph.type.LocationTrackerNewSessionInput

/**
 * The input is a plain, non-null property because the document declares
 * LocationTrackerNewSessionInput!, so there is no Optional wrapper and no default. Data-class
 * equality compares this input, so two mutations with equal inputs are equal.
 */
data class LocationTrackerCreateSessionMutation(
  val input: LocationTrackerNewSessionInput,
) : Mutation<LocationTrackerCreateSessionMutation.Data> {
  /**
   * Returns the same constant whatever the input holds.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this mutation, and so its input, to the variables adapter, with withDefaultValues
    // unchanged.
    LocationTrackerCreateSessionMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LocationTrackerCreateSessionMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled tree at the schema's Mutation type, matching the `mutation` keyword in the
   * document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(LocationTrackerCreateSessionMutationSelections.__root).build()

  /**
   * Unlike the create-location and end-session results, this field is non-null, so once Data
   * exists the session body can be read without a null check.
   */
  data class Data(
    val locationTrackerCreateSession: LocationTrackerCreateSession,
  ) : Mutation.Data

  data class LocationTrackerCreateSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  )

  companion object {
    const val OPERATION_ID: String = "94158c67a0d36943a4b65d4590321c9409ae83d79d73617c80456199971c7ff9"

    /**
     * Holds a copy of the fragment set used by the other two tracker mutations; the body fragment
     * needs every nested definition present, and any edit must be made the same way in all three
     * copies.
     */
    val OPERATION_DOCUMENT: String = "mutation LocationTrackerCreateSession(\$input: LocationTrackerNewSessionInput!) { locationTrackerCreateSession(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerBodyFragment on LocationTrackerBody { success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { lat long elevation accuracy }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { type id }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { rotation accuracy }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { consistencyToken }  fragment LocationTrackerSessionFragment on LocationTrackerSession { id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { speed accuracy }"

    const val OPERATION_NAME: String = "LocationTrackerCreateSession"
  }
}
