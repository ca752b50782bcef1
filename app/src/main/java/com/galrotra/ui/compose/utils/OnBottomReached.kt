/*
 * Reduces the list's layout to one near-the-end Boolean and calls the callback each time that
 * Boolean turns true.
 */
package com.galrotra.ui.compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/**
 * Calls [onLoadMore] each time the list's last visible item comes within [buffer] items of its
 * end.
 */
@Composable
fun LazyListState.OnBottomReached(buffer: Int = 0, onLoadMore: () -> Unit) {
    val shouldLoadMore by remember(this, buffer) {
        derivedStateOf {
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return@derivedStateOf false
            // With 20 items and buffer 2, this is true once the last visible index is 17 or more.
            // An empty layout gives false.
            lastVisible.index >= layoutInfo.totalItemsCount - 1 - buffer
        }
    }
    LaunchedEffect(this, shouldLoadMore) {
        // The effect restarts whenever the flag changes and first emits its current value, so each
        // false-to-true switch triggers one call.
        snapshotFlow { shouldLoadMore }.collect { if (it) onLoadMore() }
    }
}
