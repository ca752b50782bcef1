package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * A pager's page dots for any number of pages: a window of at most [maxPillSize] dots around the
 * current page, which is drawn in [colorActive]; the window's end dots fade when more pages lie
 * beyond them, and [fadeEdges] pads the row at both ends.
 */
@Composable
fun MultiqueryInfinitePagerIndicator(
    state: PagerState,
    colorActive: Color = YellowstoneTheme.colors.surfaceReverse,
    colorInactive: Color = YellowstoneTheme.colors.surfaceTertiary,
    dotSize: Dp = 6.dp,
    dotSpacing: Dp = 6.dp,
    maxPillSize: Int = 5,
    fadeEdges: Dp = 0.dp,
) {
    val pageCount = state.pageCount
    if (pageCount <= 1) return
    val visible = minOf(pageCount, maxPillSize)
    val first = (state.currentPage - visible / 2).coerceIn(0, pageCount - visible)
    Row(
        modifier = Modifier.padding(horizontal = fadeEdges),
        horizontalArrangement = Arrangement.spacedBy(dotSpacing),
    ) {
        for (page in first until first + visible) {
            val fades = (page == first && page > 0) || (page == first + visible - 1 && page < pageCount - 1)
            Box(
                Modifier
                    .size(dotSize)
                    .alpha(if (fades) 0.5f else 1f)
                    .background(if (page == state.currentPage) colorActive else colorInactive, CircleShape),
            )
        }
    }
}
