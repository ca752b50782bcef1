/*
 * Loads pages of route comments for Paging 3, keyed by GraphQL end cursors. Each load takes the
 * first response the API flow emits and logs any exception or GraphQL errors. It then reads the
 * comment connection from the first route node, which may be a bike route or a hike route. Pages
 * only move forward, so prevKey is always null.
 */
package com.galrotra.galrotra.featurequery.comments.data.pager

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galrotra.core.log.Log
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApi
import com.galrotra.supergraph.fragment.CommentConnection.Edge
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class CommentsPagingSource(
    private val commentsApi: CommentsApi,
    private val identifiers: List<String>,
    private val ioDispatcher: CoroutineDispatcher,
) : PagingSource<String, Edge>() {

    // The anchor page's key is the next key of the page before it.
    override fun getRefreshKey(state: PagingState<String, Edge>): String? {
        return state.anchorPosition?.let {
            val position = state.pages.indexOf(state.closestPageToPosition(it))
            // For the first page, position - 1 is -1, so getOrNull gives null and the refresh
            // starts from the first page again.
            state.pages.getOrNull(position - 1)?.nextKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Edge> =
        withContext(ioDispatcher) {
            try {
                // firstOrNull uses only the first emission, so each load makes one response; an
                // empty flow gives null and ends in the error branch.
                val response = commentsApi.getRouteWithComments(identifiers, params.key)
                    .flowOn(ioDispatcher)
                    .firstOrNull()

                val responseException = response?.exception
                if (responseException != null) {
                    Log.e("Error fetching route comments", responseException)
                }

                response?.errors?.forEach {
                    Log.e("Error fetching route comments: ${it.message}")
                }
                val data = response?.data?.routesConnection?.edges
                    ?.firstOrNull()?.node

                val connection = if (data?.onBikeRoute != null) {
                    data.onBikeRoute?.commentsConnection?.commentConnection
                } else {
                    data?.onHikeRoute?.commentsConnection?.commentConnection
                }

                val edges = connection?.edges
                // A response that has errors but still has edges becomes a Page. Without edges,
                // the result is an Error carrying the first GraphQL error message or a fixed
                // fallback.
                if (connection != null && edges != null) {
                    LoadResult.Page(
                        data = edges,
                        prevKey = null,
                        nextKey = connection.pageInfo.endCursor.takeIf {
                            connection.pageInfo.hasNextPage
                        }
                    )
                } else {
                    val errorMessage = response?.errors?.firstOrNull()?.message
                        ?: "Error fetching route comments: data is null"
                    LoadResult.Error(Throwable(errorMessage))
                }
            } catch (e: Exception) {
                Log.e("Error fetching route comments", e)
                LoadResult.Error(e)
            }
        }
}
