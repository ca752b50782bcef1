/*
 * Deletes one trail report by id and reads back the removed report through the
 * backcountryTrailReportModel fragment. The identity methods return companion constants. The
 * variables adapter writes $id, and the response adapter fills Data with a nullable report that
 * pairs __typename with the fragment model.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.DeleteTrailReportMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.DeleteTrailReportMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryTrailReportModel
import com.galrotra.supergraph.selections.DeleteTrailReportMutationSelections

/**
 * Deletes the trail report [id]; the report deleted comes back.
 */
data class DeleteTrailReportMutation(
  val id: String,
) : Mutation<DeleteTrailReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    DeleteTrailReportMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = DeleteTrailReportMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  ).selections(DeleteTrailReportMutationSelections.__root).build()

  /**
   * deleteTrailReport is nullable, so a reply can succeed without returning the report.
   */
  data class Data(
    val deleteTrailReport: DeleteTrailReport?,
  ) : Mutation.Data

  /**
   * All report fields live in the BackcountryTrailReportModel fragment model. Only __typename is
   * kept at this level.
   */
  data class DeleteTrailReport(
    val __typename: String,
    val backcountryTrailReportModel: BackcountryTrailReportModel,
  )

  companion object {
    const val OPERATION_ID: String = "2baa23ba257d3d41a6068e4462dba23e6bb7cc1003cfa9b665c3ad69f5bd49f8"

    /**
     * The text defines reporterModel ahead of backcountryTrailReportModel, which spreads it on
     * reporterProfile. reportedBy selects isCurrentUser only when the reporter is a User, and
     * __typename otherwise.
     */
    val OPERATION_DOCUMENT: String = "mutation deleteTrailReport(\$id: ID!) { deleteTrailReport(id: \$id) { __typename ...backcountryTrailReportModel } } fragment reporterModel on Profile { name } fragment backcountryTrailReportModel on BackcountryTrailReport { id observedOn activityType checkInDayPeriod expectedOpenDate primarySurfaceCondition trafficLevel trailObstructions trailStatus reporterProfile { __typename ...reporterModel } reportedBy { __typename ... on User { isCurrentUser } } photos { contentUrl id } details moderationStatus parkingAvailability snowStatus snowConditions skinTrackCondition snowDepth snowLine snowGear }"

    const val OPERATION_NAME: String = "deleteTrailReport"
  }
}
