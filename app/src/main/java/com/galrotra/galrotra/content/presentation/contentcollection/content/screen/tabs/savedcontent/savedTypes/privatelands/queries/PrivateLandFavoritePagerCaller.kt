/*
 * A PagingSource that loads every saved parcel in one page, sorted newest first by created. load
 * ignores params, so the whole list comes back at once whatever size the pager requests.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.ParcelDatasource

class PrivateLandFavoritePagerCaller(
    private val parcelDatasource: ParcelDatasource,
) : PagingSource<String, Any>() {
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        // Returns the nextKey of the page before the one nearest the anchor. With a single page,
        // index 0 minus 1 gives getOrNull(-1), so the refresh key is null and the reload starts
        // from the top.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                state.pages.getOrNull(state.pages.indexOf(anchorPage) - 1)?.nextKey
            }
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        val data = parcelDatasource.all().sortedByDescending { it.created }

        // Null prevKey and nextKey mark this page as both the first and the last, so no further
        // pages are requested.
        return LoadResult.Page<String, Any>(
            data,
            null,
            null,
        )
    }
}
