/*
 * Opens the LocationTrackerSubscribeToSession subscription through Apollo and parses each pushed
 * event into Data. The input value is the only variable, and OPERATION_DOCUMENT is the text sent
 * when the subscription starts. Each message the server pushes goes through adapter() on its own,
 * so one subscription yields a stream of Data values rather than a single reply. The response
 * shape matches the leave-session mutation, since both spread LocationTrackerBodyFragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.LocationTrackerSubscribeToSessionSubscription_ResponseAdapter
import com.galrotra.supergraph.adapter.LocationTrackerSubscribeToSessionSubscription_VariablesAdapter
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import com.galrotra.supergraph.selections.LocationTrackerSubscribeToSessionSubscriptionSelections
import com.galrotra.supergraph.type.LocationTrackerNewSubscriptionInput

data class LocationTrackerSubscribeToSessionSubscription(
  val input: LocationTrackerNewSubscriptionInput,
) : Subscription<LocationTrackerSubscribeToSessionSubscription.Data> {
  /**
   * The operation name the server uses to pick from the document. It must equal the name after the
   * subscription keyword in OPERATION_DOCUMENT.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes input as the lone variable. Its key must match the $input declared in the document,
    // and withDefaultValues is passed through untouched.
    LocationTrackerSubscribeToSessionSubscription_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Used once per event: every pushed payload's data object is read through this adapter into a
   * fresh Data.
   */
  override fun adapter(): Adapter<Data> = LocationTrackerSubscribeToSessionSubscription_ResponseAdapter.Data.obj()

  /**
   * The root is typed as the schema's Subscription root rather than Query or Mutation, and the
   * selections object mirrors the document's selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Subscription.type
  ).selections(LocationTrackerSubscribeToSessionSubscriptionSelections.__root).build()

  /**
   * An event may carry null here, so consumers of the stream must handle a missing body on any
   * message, not just the first.
   */
  data class Data(
    val locationTrackerSubscribeToSession: LocationTrackerSubscribeToSession?,
  ) : Subscription.Data

  /**
   * __typename and the body fragment's fields share one JSON object because the fragment is spread
   * without a type condition.
   */
  data class LocationTrackerSubscribeToSession(
    val __typename: String,
    val locationTrackerBodyFragment: LocationTrackerBodyFragment,
  )

  companion object {
    const val OPERATION_ID: String = "4ae3db0180eb01de48fa83a7c58773c5616bb4c0602ae9029645608d80d78138"

    /**
     * Holds the same fragment definitions as the leave-session mutation, in alphabetical order. A
     * change to LocationTrackerBodyFragment or anything it reaches has to be copied into both
     * documents. Each fragment defined must be spread somewhere, or GraphQL rejects the document.
     */
    val OPERATION_DOCUMENT: String = "subscription LocationTrackerSubscribeToSession(\$input: LocationTrackerNewSubscriptionInput!) { locationTrackerSubscribeToSession(input: \$input) { __typename ...LocationTrackerBodyFragment } }  fragment LocationTrackerBodyFragment on LocationTrackerBody { success session { __typename ...LocationTrackerSessionFragment } context { __typename ...LocationTrackerResponseContextFragment } }  fragment LocationTrackerCoordinateFragment on LocationTrackerCoordinate { lat long elevation accuracy }  fragment LocationTrackerEntityFragment on LocationTrackerEntity { type id }  fragment LocationTrackerLocationFragment on LocationTrackerLocation { entity { __typename ...LocationTrackerEntityFragment } coordinates { __typename ...LocationTrackerCoordinateFragment } orientation { __typename ...LocationTrackerOrientationFragment } velocity { __typename ...LocationTrackerVelocityFragment } observedAt }  fragment LocationTrackerOrientationFragment on LocationTrackerOrientation { rotation accuracy }  fragment LocationTrackerResponseContextFragment on LocationTrackerResponseContext { consistencyToken }  fragment LocationTrackerSessionFragment on LocationTrackerSession { id startDate endDate pollingFrequency uploadFrequency maxActiveUsers members { __typename ...LocationTrackerSessionMemberFragment } permissions }  fragment LocationTrackerSessionMemberFragment on LocationTrackerSessionMember { accountId deviceId joinDate exitDate mostRecentUpdate pollingFrequency uploadFrequency isActive location { __typename ...LocationTrackerLocationFragment } }  fragment LocationTrackerVelocityFragment on LocationTrackerVelocity { speed accuracy }"

    const val OPERATION_NAME: String = "LocationTrackerSubscribeToSession"
  }
}
