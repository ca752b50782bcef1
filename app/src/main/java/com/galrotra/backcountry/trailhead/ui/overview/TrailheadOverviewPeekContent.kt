/*
 * Fills the trailhead overview's peek view by delegating to PeekContent with the state, the
 * carousel's pager state and the route-click callbacks. It adds no logic of its own.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies

/**
 * Summer route clicks carry NearbyTrailQueryDependencies and ski route clicks carry
 * GuideBookNavigation, each with an Int, so callers handle the two kinds separately.
 */
@Composable
internal fun TrailheadOverviewPeekContent(
    state: TrailheadOverviewState,
    carouselPagerState: PagerState,
    highlightRoute: (String) -> Unit,
    onSummerRouteClicked: (NearbyTrailQueryDependencies, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit
) {
    // Only renames the callbacks: highlightRoute becomes onPlaceClicked.
    PeekContent(
        state = state,
        pagerState = carouselPagerState,
        onPlaceClicked = highlightRoute,
        onSummerRouteClicked = onSummerRouteClicked,
        onSkiRouteClicked = onSkiRouteClicked
    )
}
