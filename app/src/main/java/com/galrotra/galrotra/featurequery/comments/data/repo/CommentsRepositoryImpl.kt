/*
 * Serves comments through a cached Paging 3 Pager built on CommentsPagingSource. It maps the
 * review data response to the first route node, running that flow on the IO dispatcher.
 */
package com.galrotra.galrotra.featurequery.comments.data.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.galrotra.backcountry.common.data.util.mapAndLogErrors
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApi
import com.galrotra.galrotra.featurequery.comments.data.pager.CommentsPagingSource
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.fragment.CommentConnection.Edge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class CommentsRepositoryImpl(
    private val commentsApi: CommentsApi,
    private val ioDispatcher: CoroutineDispatcher,
) : CommentsRepository {

    /**
     * Keyed by list equality, so equal identifier lists in the same order share one Pager; this
     * class never removes entries.
     */
    private val routeIdentifiersToPager = mutableMapOf<List<String>, Pager<String, Edge>>()

    override fun getCommentsForRoute(identifiers: List<String>): Pager<String, Edge> {
        return routeIdentifiersToPager.getOrPut(identifiers) {
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                ),
                pagingSourceFactory = {
                    CommentsPagingSource(commentsApi, identifiers, ioDispatcher)
                },
            )
        }
    }

    override fun getRouteReviewData(identifiers: List<String>): Flow<ONXResult<RouteReviewDataByIdentifiersQuery.Node?>> {
        return commentsApi.getRouteReviewData(identifiers).mapAndLogErrors(
            errorMessage = "Error fetching route review data"
        ) {
            routesConnection?.edges?.firstOrNull()?.node
        }.flowOn(ioDispatcher)
    }
}
