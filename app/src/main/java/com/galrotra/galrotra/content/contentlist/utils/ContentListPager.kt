/*
 * Feeds an in-memory content list to Paging through a pager whose factory builds each paging
 * source over the latest list. withNewContent swaps the list and invalidates the current source,
 * so Paging asks sourceFactory for a fresh one.
 */
package com.galrotra.galrotra.content.contentlist.utils

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import timber.log.Timber

class ContentListPager {
    /**
     * Tracks the source last handed to Paging so it can be invalidated; it is null until the
     * factory runs and again after each invalidation.
     */
    private var contentItemPagingSource: ContentItemsPagingSource? = null
    private var list: List<ContentListItem>? = null

    fun withNewContent(contentList: List<ContentListItem>) {
        Timber.tag("UGCContent paging:").d("Invalidating ContentItemsPagingSource with ${contentList.size} items")
        list = contentList
        contentItemPagingSource?.invalidate()
        contentItemPagingSource = null
    }

    fun createPager(): Pager<Int, ContentListItem> {
        return Pager(
            config = PagingConfig(
                pageSize = 50,
                prefetchDistance = 30,
                enablePlaceholders = false,
                maxSize = 150,
                jumpThreshold = 50,
            ),
            pagingSourceFactory = ::sourceFactory
        )
    }

    private fun sourceFactory(): ContentItemsPagingSource {
        // Before any content arrives, the source is built over an empty list.
        val pagingSource = ContentItemsPagingSource(list ?: emptyList())
        Timber.tag("UGCContent paging:").d("New ContentItemsPagingSource with ${list?.size} items")
        contentItemPagingSource = pagingSource
        return pagingSource
    }
}
