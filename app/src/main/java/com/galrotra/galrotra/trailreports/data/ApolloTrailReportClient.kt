/*
 * Both calls execute an Apollo operation and pass the response through toState. runCatching turns
 * anything thrown there, or while executing, into a failed Result.
 */
package com.galrotra.galrotra.trailreports.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.trailreports.TrailReportResponseState
import com.galrotra.galrotra.trailreports.domain.TrailReportsPage
import com.galrotra.supergraph.DeleteTrailReportMutation
import com.galrotra.supergraph.ReportsByRouteIdQuery

/**
 * A trail's reports from the supergraph, a page at a time, and their deletion. A network failure is
 * the result's failure; the supergraph's errors are a [TrailReportResponseState.GraphQLError].
 */
class ApolloTrailReportClient(private val apolloClient: ApolloClient) {
    suspend fun getReportsForTrailId(id: String, endCursor: String?): Result<TrailReportResponseState<TrailReportsPage>> = runCatching {
        // A null endCursor leaves after absent, which asks for the first page; passing a page's
        // endCursor fetches the one after it.
        apolloClient.query(ReportsByRouteIdQuery(id = Optional.present(id), after = Optional.presentIfNotNull(endCursor))).execute().toState { data ->
            val reports = data.routesConnection?.edges?.firstOrNull()?.node?.snowRouteReports?.reportsConnection
            // Only the first route edge is read. A missing route or connection gives an empty page
            // with a null cursor and hasNextPage false, and edges without a report node are
            // dropped.
            TrailReportsPage(
                reports = reports?.edges.orEmpty().mapNotNull { it.node?.backcountryTrailReportModel?.toTrailReportModel() },
                endCursor = reports?.pageInfo?.endCursor,
                hasNextPage = reports?.pageInfo?.hasNextPage == true,
            )
        }
    }

    suspend fun deleteReport(reportId: String): Result<TrailReportResponseState<TrailReportModel>> = runCatching {
        apolloClient.mutation(DeleteTrailReportMutation(reportId)).execute().toState { data ->
            data.deleteTrailReport?.backcountryTrailReportModel?.toTrailReportModel()
        }
    }

    private fun <D : Operation.Data, T> ApolloResponse<D>.toState(map: (D) -> T?): TrailReportResponseState<T> {
        exception?.let { throw it }
        // Errors take precedence over data: a response with both yields only the GraphQLError.
        // With no errors and null data, the success carries null.
        return if (hasErrors()) TrailReportResponseState.asGraphQLError(errors) else TrailReportResponseState.asSuccess(data?.let(map))
    }
}
