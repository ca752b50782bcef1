/*
 * Implements CommentsApi by building the generated Apollo queries and returning each client call
 * as a flow. Nothing is mapped or checked here, so callers must read the response's data, errors
 * and exception themselves.
 */
package com.galrotra.galrotra.featurequery.comments.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.RouteWithCommentsQuery
import kotlinx.coroutines.flow.Flow

class CommentsApiGraphQL(
    private val apolloClient: ApolloClient,
) : CommentsApi {
    override fun getRouteWithComments(
        identifiers: List<String>,
        commentCursor: String?
    ): Flow<ApolloResponse<RouteWithCommentsQuery.Data>> {
        val query = RouteWithCommentsQuery(
            identifiers = identifiers,
            after = Optional.present(commentCursor)
        )

        return apolloClient.query(query).toFlow()
    }

    override fun getRouteReviewData(identifiers: List<String>) =
        apolloClient.query(
            query = RouteReviewDataByIdentifiersQuery(identifiers = identifiers)
        ).toFlow()
}
