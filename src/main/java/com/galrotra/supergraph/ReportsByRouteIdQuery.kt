/*
 * Describes a GraphQL query that looks up a route by id or identifiers and fetches one page of its
 * reports. The document asks for at most one route and spreads the snowRouteReports fragment on
 * each node. That fragment pages through reportsConnection from the after cursor and pulls each
 * report's fields through nested fragments. Variables go out through the variables adapter, and
 * the reply decodes into Data, RoutesConnection, Edge and Node, with the fragment's fields held in
 * SnowRouteReports.
 */
package com.galrotra.supergraph

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.galrotra.supergraph.adapter.ReportsByRouteIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.ReportsByRouteIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SnowRouteReports
import com.galrotra.supergraph.selections.ReportsByRouteIdQuerySelections

/**
 * Each variable defaults to Optional.Absent, which differs from Optional.Present(null), so a
 * caller can leave a filter or cursor out instead of sending an explicit null. The value of after
 * goes to reportsConnection, so an endCursor from an earlier page's pageInfo can be passed to
 * fetch the following page.
 */
data class ReportsByRouteIdQuery(
    val id: Optional<String?> = Optional.Absent,
    val identifiers: Optional<String?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
) : Query<ReportsByRouteIdQuery.Data> {
    companion object {
        /**
         * identifiers is matched with contains rather than equality, and limit: 1 asks for at most
         * one route even when several match.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query reportsByRouteId(${'$'}id: ID, ${'$'}identifiers: String, ${'$'}after: String) { routesConnection(filter: { id: ${'$'}id identifiers: { contains: ${'$'}identifiers }  } , limit: 1) { edges { node { __typename id ...snowRouteReports } } } }  fragment reporterModel on Profile { name }  fragment backcountryTrailReportModel on BackcountryTrailReport { id observedOn activityType checkInDayPeriod expectedOpenDate primarySurfaceCondition trafficLevel trailObstructions trailStatus reporterProfile { __typename ...reporterModel } reportedBy { __typename ... on User { isCurrentUser } } photos { contentUrl id } details moderationStatus parkingAvailability snowStatus snowConditions skinTrackCondition snowDepth snowLine snowGear }  fragment snowRouteReports on SnowRoute { reportsConnection(after: ${'$'}after) { edges { cursor node { __typename ...backcountryTrailReportModel } } pageInfo { hasPreviousPage hasNextPage startCursor endCursor } } id __typename }"
    }

    override fun id(): String = "6baf6a60cf0389dc2b5d2f8ef5293591a27ef2907f87d1352d219d12c615952a"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "reportsByRouteId"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The variables adapter reads id, identifiers and after from this query and writes them
        // into the request's variables.
        ReportsByRouteIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = Adapters.obj(ReportsByRouteIdQuery_ResponseAdapter.Data)

    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = com.galrotra.supergraph.type.Query.type,
            ).selections(ReportsByRouteIdQuerySelections.__root)
            .build()

    /**
     * Reading a route means walking routesConnection, then edges, then node, and each of these may
     * be null.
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
     * snowRouteReports is null when the node's __typename is not SnowRoute, because the fragment
     * applies only to that type; __typename and id are non-null.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val snowRouteReports: SnowRouteReports?,
    )
}
