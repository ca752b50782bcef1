package com.galrotra.ui.compose.utils

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/** Whether the item at [index] is laid out on screen now, wholly or in part. */
fun LazyListState.isLazyListIndexVisible(index: Int): Boolean =
    layoutInfo.visibleItemsInfo.any { it.index == index }

/** Whether the item at [index] is laid out on screen now, wholly. */
fun LazyListState.isLazyListIndexFullyVisible(index: Int): Boolean =
    layoutInfo.visibleItemsInfo.any { it.index == index && it.isFullyVisible(layoutInfo) }

/** The last item laid out wholly on screen, or null. */
val LazyListState.lastFullyVisibleItemOrNull: LazyListItemInfo?
    get() = layoutInfo.visibleItemsInfo.lastOrNull { it.isFullyVisible(layoutInfo) }

private fun LazyListItemInfo.isFullyVisible(layout: LazyListLayoutInfo): Boolean =
    offset >= layout.viewportStartOffset && offset + size <= layout.viewportEndOffset
