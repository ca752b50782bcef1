/*
 * Looks up at most one route and reads a page of its snow trail reports through the
 * snowRouteReports fragment. All three variables are Optional: id and identifiers feed the route
 * filter, and after pages the reports inside the fragment. The reply is parsed into a connection
 * of edges whose node carries the route's id and, for snow routes, its reports.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ReportsByRouteIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ReportsByRouteIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SnowRouteReports
import com.galrotra.supergraph.selections.ReportsByRouteIdQuerySelections

/**
 * The trail reports of the route that [id] or [identifiers] names, the page after [after].
 */
data class ReportsByRouteIdQuery(
  val id: Optional<String?> = Optional.Absent,
  val identifiers: Optional<String?> = Optional.Absent,
  val after: Optional<String?> = Optional.Absent,
) : Query<ReportsByRouteIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Absent variables are left out of the request. For example, only identifiers =
    // Optional.present(x) filters by identifiers containing x and leaves id unset.
    ReportsByRouteIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ReportsByRouteIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(ReportsByRouteIdQuerySelections.__root).build()

  /**
   * limit: 1 in the document means edges holds no more than one route, so callers usually read the
   * first non-null node.
   */
  data class Data(
    val routesConnection: RoutesConnection?,
  ) : Query.Data

  data class RoutesConnection(
    val edges: List<Edge?>,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * snowRouteReports is null unless the node is a SnowRoute, because the fragment is declared on
   * SnowRoute. Other route types yield only __typename and id.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val snowRouteReports: SnowRouteReports?,
  )

  companion object {
    const val OPERATION_ID: String = "1b76c5be0be50086a99fa51b561a0ebb75c25c6354ed3bc566a0dc4518057fd4"

    /**
     * $after is used inside the snowRouteReports fragment, not the root field, so any operation
     * that spreads this fragment must declare $after. For the next page, keep the same route
     * variables and pass pageInfo.endCursor as after. The fragment's repeated id and __typename
     * merge with the node's own selection under GraphQL field merging.
     */
    val OPERATION_DOCUMENT: String = "query reportsByRouteId(\$id: ID, \$identifiers: String, \$after: String) { routesConnection(filter: { id: \$id identifiers: { contains: \$identifiers }  } , limit: 1) { edges { node { __typename id ...snowRouteReports } } } } fragment reporterModel on Profile { name } fragment backcountryTrailReportModel on BackcountryTrailReport { id observedOn activityType checkInDayPeriod expectedOpenDate primarySurfaceCondition trafficLevel trailObstructions trailStatus reporterProfile { __typename ...reporterModel } reportedBy { __typename ... on User { isCurrentUser } } photos { contentUrl id } details moderationStatus parkingAvailability snowStatus snowConditions skinTrackCondition snowDepth snowLine snowGear } fragment snowRouteReports on SnowRoute { reportsConnection(after: \$after) { edges { cursor node { __typename ...backcountryTrailReportModel } } pageInfo { hasPreviousPage hasNextPage startCursor endCursor } } id __typename }"

    const val OPERATION_NAME: String = "reportsByRouteId"
  }
}
