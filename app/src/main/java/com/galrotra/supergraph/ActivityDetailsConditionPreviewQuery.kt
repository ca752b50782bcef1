/*
 * Defines an Apollo query for one route's trail reports. The routeId variable is required (ID! in
 * the document), so it is a plain String rather than an Optional. adapter() parses the response
 * into Data. Data's nullable connection carries its __typename and the
 * ActivityDetailsConditionPreviewModel fragment, which selects observedOn and trailStatus for each
 * report edge.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ActivityDetailsConditionPreviewQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ActivityDetailsConditionPreviewQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel
import com.galrotra.supergraph.selections.ActivityDetailsConditionPreviewQuerySelections

/**
 * The trail reports of the route [routeId], as its condition tile previews them.
 */
data class ActivityDetailsConditionPreviewQuery(
  val routeId: String,
) : Query<ActivityDetailsConditionPreviewQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes routeId into the variables; it is always present because the constructor requires it.
    ActivityDetailsConditionPreviewQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ActivityDetailsConditionPreviewQuery_ResponseAdapter.Data.obj()

  /**
   * These selections must match OPERATION_DOCUMENT, since both describe the same response shape.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(ActivityDetailsConditionPreviewQuerySelections.__root).build()

  data class Data(
    val backcountryTrailReportsConnection: BackcountryTrailReportsConnection?,
  ) : Query.Data

  /**
   * The fragment's fields are not copied into this class; callers read them through
   * activityDetailsConditionPreviewModel.
   */
  data class BackcountryTrailReportsConnection(
    val __typename: String,
    val activityDetailsConditionPreviewModel: ActivityDetailsConditionPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "6caa9fee77ef96464f1b151688895ea070bf45ab6fb441758bd20a2269b703d1"

    /**
     * The query spreads the fragment, so its definition follows in the same string.
     */
    val OPERATION_DOCUMENT: String = "query activityDetailsConditionPreview(\$routeId: ID!) { backcountryTrailReportsConnection(routeId: \$routeId) { __typename ...ActivityDetailsConditionPreviewModel } } fragment ActivityDetailsConditionPreviewModel on BackcountryTrailReportConnection { edges { node { observedOn trailStatus } } }"

    const val OPERATION_NAME: String = "activityDetailsConditionPreview"
  }
}
