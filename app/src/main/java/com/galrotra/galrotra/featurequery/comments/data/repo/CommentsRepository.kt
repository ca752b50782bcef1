/*
 * Contract for comment data: a Pager of comment edges per route, and the route's review node
 * wrapped in ONXResult, null when no node is found.
 */
package com.galrotra.galrotra.featurequery.comments.data.repo

import androidx.paging.Pager
import com.galrotra.common.result.ONXResult
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.fragment.CommentConnection.Edge
import kotlinx.coroutines.flow.Flow

interface CommentsRepository {
    fun getCommentsForRoute(identifiers: List<String>): Pager<String, Edge>
    fun getRouteReviewData(identifiers: List<String>): Flow<ONXResult<RouteReviewDataByIdentifiersQuery.Node?>>
}
