package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The pages of one kind of saved content on the supergraph, each read through [queries] after the
 * cursor that the page before it ended at. A page that fails ends the list with its error.
 */
class FavoritePagerBase(
    private val ioDispatcher: CoroutineDispatcher,
    private val graphQLClient: GraphQLClient,
    private val queries: FavoritePagingQueries,
) : FavoritePagingDatasource {
    override val flow: Flow<PagingData<Any>> = Pager(PagingConfig(pageSize = PAGE_SIZE)) { FavoritePagingSource() }.flow

    private inner class FavoritePagingSource : PagingSource<String, Any>() {
        /** A refresh starts again from the first page. */
        override fun getRefreshKey(state: PagingState<String, Any>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> = withContext(ioDispatcher) {
            try {
                val page = queries.page(graphQLClient, params.loadSize, params.key)
                LoadResult.Page(page.items, null, page.endCursor.takeIf { page.hasNextPage })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

/** The supergraph query that reads one page of a kind of saved content. */
interface FavoritePagingQueries {
    /** Up to [first] saved items after the cursor [after] (from the first when null); a failed call throws. */
    suspend fun page(graphQLClient: GraphQLClient, first: Int, after: String?): FavoritePage
}

/** A page of saved content: its items, and the cursor to read the next page after when [hasNextPage]. */
data class FavoritePage(val items: List<Any>, val endCursor: String?, val hasNextPage: Boolean)
