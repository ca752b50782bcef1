/*
 * Declares the remote calls for a route's comments and review data, each returned as a flow of raw
 * Apollo responses.
 */
package com.galrotra.galrotra.featurequery.comments.data.api

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.RouteWithCommentsQuery
import kotlinx.coroutines.flow.Flow

interface CommentsApi {

    /**
     * commentCursor is the paging key; the paging source passes null for the first page.
     */
    fun getRouteWithComments(
        identifiers: List<String>,
        commentCursor: String?,
    ): Flow<ApolloResponse<RouteWithCommentsQuery.Data>>

    fun getRouteReviewData(
        identifiers: List<String>
    ): Flow<ApolloResponse<RouteReviewDataByIdentifiersQuery.Data>>
}
