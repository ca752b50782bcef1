/*
 * Overlays a caller-supplied header on a vertical lazy grid and keeps it pinned to the top. The
 * public composable builds the grid and hands it to a private wrapper as its content. The wrapper
 * watches the grid's layout info and turns it into a single pixel offset. That offset slides the
 * overlaid header upward as the next header item in the grid scrolls into it.
 */
package com.galrotra.ui.compose.stickyheadergrid

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.IntOffset

/**
 * A [LazyVerticalGrid] that supports sticky headers using the [stickyHeader] lambda. We observe
 * scroll state and [isHeaderItem] to decide the number of pixels to offset the
 * sticky header from the top of the [StickyHeaderGrid]. To achieve this, a [Box] is
 * used to stack the sticky header on top of the grid.
 * */
@Composable
fun StickyHeaderGrid(
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState,
    stickyHeader: @Composable () -> Unit,
    isHeaderItem: LazyGridItemInfo.() -> Boolean,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit
) {
    // The grid is passed as content so that it is drawn beneath the sticky header.
    StickyHeaderGridComponent(
        modifier = modifier,
        state = state,
        isHeaderItem = isHeaderItem,
        stickyHeader = stickyHeader
    ) {
        LazyVerticalGrid(
            columns = columns,
            state = state,
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement,
            flingBehavior = flingBehavior,
            userScrollEnabled = userScrollEnabled,
            content = content
        )
    }
}

@Composable
private fun StickyHeaderGridComponent(
    modifier: Modifier = Modifier,
    state: LazyGridState,
    isHeaderItem: LazyGridItemInfo.() -> Boolean,
    stickyHeader: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Holds the header's vertical shift in pixels. A value of 0 leaves it resting at the top, and
    // negative values push it up.
    val stickyHeaderOffset = remember { mutableIntStateOf(0) }

    // The effect is keyed on state, so supplying a different state restarts the collection.
    LaunchedEffect(state) {
        snapshotFlow {
            val viewportStartOffset = state.layoutInfo.viewportStartOffset
            // Finds the first visible item whose top lies strictly below the viewport start. An
            // item straddling the top edge is skipped.
            state.layoutInfo.visibleItemsInfo.firstOrNull {
                it.offset.y > viewportStartOffset
            }?.takeIf {
                // Only a header item pushes the overlay. Any other item yields 0.
                it.isHeaderItem()
            }?.let {
                // For example, with height 48 and y 30, the offset is 18 and the header moves up
                // 18px. When y exceeds 48, the result is clamped to 0.
                val offset = (it.size.height - it.offset.y).takeIf { it >= 0 } ?: 0
                -offset
            } ?: 0
        }.collect { stickyHeaderOffset.intValue = it }
    }

    // clipToBounds hides the part of the header shifted above the top edge.
    Box(
        modifier = modifier.clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        // Content grid
        content()

        // Sticky header
        Box(modifier = Modifier.offset {
            // The offset is read inside the lambda during layout, so scrolling moves the header
            // without recomposing it.
            IntOffset(
                x = 0,
                y = stickyHeaderOffset.intValue
            )
        }, contentAlignment = Alignment.TopStart) {
            // The header is emitted after the content, so it is drawn over the grid.
            stickyHeader()
        }
    }
}
