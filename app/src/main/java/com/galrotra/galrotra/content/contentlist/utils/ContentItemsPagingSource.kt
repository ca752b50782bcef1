package com.galrotra.galrotra.content.contentlist.utils

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem

/**
 * Pages a content list already in memory: the key is the index of a page's first item (for a page
 * loaded before another, the index just past its last item), each page
 * as many items as the pager asks for. Any index can be loaded, so the pager may jump.
 */
class ContentItemsPagingSource(private val items: List<ContentListItem>) : PagingSource<Int, ContentListItem>() {

    override val jumpingSupported: Boolean = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentListItem> {
        val key = (params.key ?: 0).coerceIn(0, items.size)
        val start = if (params is LoadParams.Prepend) (key - params.loadSize).coerceAtLeast(0) else key
        val end = if (params is LoadParams.Prepend) key else (start + params.loadSize).coerceAtMost(items.size)
        return LoadResult.Page(
            data = items.subList(start, end),
            prevKey = if (start == 0) null else start,
            nextKey = if (end >= items.size) null else end,
            itemsBefore = start,
            itemsAfter = items.size - end,
        )
    }

    /** Starts again from the page around the item last seen. */
    override fun getRefreshKey(state: PagingState<Int, ContentListItem>): Int? =
        state.anchorPosition?.let { anchor -> (anchor - state.config.pageSize / 2).coerceAtLeast(0) }
}
