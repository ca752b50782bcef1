/*
 * Snaps the pager to the route's page and, only once that suspending scroll returns, reports the
 * route click with its id.
 */
package com.galrotra.galrotra.spot.ui

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToRouteAndClick(
    carouselState: PagerState,
    index: Int,
    onRouteClicked: (String) -> Unit,
    routeId: String
) {
    carouselState.scrollToPage(index)
    onRouteClicked(routeId)
}
