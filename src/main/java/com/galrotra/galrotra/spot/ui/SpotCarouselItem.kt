/*
 * Renders one route card as a pager page; a click launches in carouselScope, where the pager is
 * animated to this page when needed before the route is reported.
 */
package com.galrotra.galrotra.spot.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import com.galrotra.galrotra.spot.ui.state.SpotContent
import com.galrotra.galrotra.spot.ui.state.SpotState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Carousel page content: a click first scrolls the pager to this page, then reports the route.
internal class SpotCarouselItem(
    private val currentRoute: SpotContent,
    private val state: SpotState.Success,
    private val carouselScope: CoroutineScope,
    private val pagerState: PagerState,
    private val pageIndex: Int,
    private val onRouteClicked: (String) -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        RouteCard(
            currentRoute,
            state.unitSystem,
            { routeId ->
                carouselScope.launch {
                    // Reads currentPage at click time, so a click on the already centred page
                    // skips the scroll.
                    if (pagerState.currentPage != pageIndex) {
                        pagerState.animateScrollToPage(pageIndex)
                    }
                    // Reached only after the scroll finishes; a cancelled scroll ends the
                    // coroutine before the callback.
                    onRouteClicked(routeId)
                }
            },
        )
    }
}
