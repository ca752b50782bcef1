/*
 * Lays out a paged horizontal carousel in a column: a top gap, the pager, a gap, a dot indicator
 * in a fixed-height box, and a bottom gap. The caller owns the PagerState, which both the pager
 * and the indicator read, so swipes and scrolls started from code move both of them. Page changes
 * reach the caller through an effect keyed on the current page.
 */
package com.galrotra.backcountry.common.ui.custom

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galrotra.ui.compose.customcomposables.MultiqueryInfinitePagerIndicator
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Horizontal carousel of content pages with a page indicator below it.
 * [onContentFocused] is called with the index of the current page whenever it changes.
 */
@Composable
fun BackcountryContentCarousel(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    onContentFocused: (pageIndex: Int) -> Unit = {},
    pageContent: @Composable PagerScope.(pageIndex: Int) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))

        // Reading currentPage here ties the effect key to pager scrolling, so the effect runs on
        // first composition and again only when the page index changes. Recompositions on the same
        // page do not repeat the callback.
        val currentPage = pagerState.currentPage
        LaunchedEffect(currentPage) {
            onContentFocused(currentPage)
        }

        RoutePager(
            state = pagerState,
            pageContent = pageContent,
        )

        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))

        // The 6.dp height is twice the 3.dp dot size, giving the indicator row a fixed height
        // below the pager.
        Box(
            modifier = Modifier.height(6.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // One value serves as both the dot diameter and the gap between dots.
            val dotSize = 3.dp
            MultiqueryInfinitePagerIndicator(
                state = pagerState,
                colorActive = YellowstoneTheme.colors.surfaceReverse,
                colorInactive = YellowstoneTheme.colors.surfaceTertiary,
                dotSize = dotSize,
                dotSpacing = dotSize,
                maxPillSize = 4,
                fadeEdges = 6.dp,
            )
        }

        Spacer(
            modifier = Modifier.size(
                YellowstoneTheme.spacing.spacing150 + YellowstoneTheme.spacing.spacing25,
            ),
        )
    }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun RoutePager(
    state: PagerState,
    pageContent: @Composable PagerScope.(pageIndex: Int) -> Unit,
) {
    // Horizontal content padding insets the current page so that neighbouring pages show at both
    // edges, separated by the page spacing.
    HorizontalPager(
        state = state,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing400),
        pageSpacing = YellowstoneTheme.spacing.spacing100,
        pageContent = pageContent,
    )
}
