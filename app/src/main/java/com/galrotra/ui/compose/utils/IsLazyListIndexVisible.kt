package com.galrotra.ui.compose.utils

import androidx.compose.foundation.lazy.LazyListState

/** Whether the item at [index] is laid out on screen now, wholly or in part. */
fun LazyListState.isLazyListIndexVisible(index: Int): Boolean =
    layoutInfo.visibleItemsInfo.any { it.index == index }
