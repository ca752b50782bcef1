package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryContentCarousel
import com.galrotra.backcountry.common.ui.util.getIconRes
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.common.asStringWrapper
import com.galrotra.common.wrap
import com.galrotra.map.MapMode
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.ui.utils.SimpleErrorDisplaySize
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Peek area of the trailhead overview: offline error, empty-routes placeholder,
// the route carousel, or a generic error.
@Composable
private fun PeekContent(
    state: TrailheadOverviewState,
    pagerState: PagerState,
    onPlaceClicked: (placeId: String) -> Unit,
    onSummerRouteClicked: (deps: NearbyTrailQueryDependencies, index: Int) -> Unit,
    onSkiRouteClicked: (richGuideBook: GuideBookNavigation, index: Int) -> Unit
) {
    // Only the error and placeholder branches use this padding. The carousel is laid out without
    // it.
    val peekContentPadding = PaddingValues(
        horizontal = YellowstoneTheme.spacing.spacing500,
        vertical = YellowstoneTheme.spacing.spacing200
    )

    // Offline is checked first, so the connection error replaces any cached routes or placeholder
    // whenever the device is offline.
    if (!state.isOnline) {
        SimpleErrorDisplay(
            modifier = Modifier.padding(peekContentPadding),
            state = SimpleErrorDisplayData(
                icon = com.galrotra.ui.R.drawable.ic_cloud_connection_error,
                text = R.string.trailhead_nearby_offline_error_message.asStringWrapper()
            ),
            size = SimpleErrorDisplaySize.SMALL
        )
    } else if (pagerState.pageCount == 0 && state.mapMode != null) {
        // Reached only when online, the pager has no pages and a mode is known. The placeholder
        // names that mode's routes and suggests changing activities.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(peekContentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SimpleErrorDisplay(
                size = SimpleErrorDisplaySize.SMALL,
                state = SimpleErrorDisplayData(
                    icon = state.mapMode.getIconRes(),
                    text = stringResource(
                        R.string.trailhead_no_onx_routes_placeholder,
                        state.mapMode.toRoutesUiLabel()
                    ).wrap()
                )
            )

            Text(
                text = stringResource(R.string.trailhead_change_activities_suggestion_short),
                color = YellowstoneTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = YellowstoneTheme.typography.textMetadata1
            )
        }
    } else if (pagerState.pageCount > 0 && state.mapMode != null && state.onlineContent != null) {
        // Create click intercepts here
        val routesByActivity = state.onlineContent.routesByActivity
        // Keyed on state, so a new state makes a new click handler. The page index is used
        // directly as an index into the active mode's route list, so it must be within that list's
        // bounds or the lookup throws.
        val onRouteClicked: (Int) -> Unit = remember(onPlaceClicked, state, routesByActivity) {
            {
                when (state.mapMode) {
                    MapMode.DIRT -> {
                        // A hike route with no richPlaceId ignores the tap.
                        routesByActivity.hikeRoutes[it].queryDeps
                            .richPlaceId
                            ?.let { onPlaceClicked(it) }
                    }

                    MapMode.SNOW -> {
                        // Ski routes always report a tap, using richContentId instead of a
                        // query-derived place id.
                        onPlaceClicked(routesByActivity.skiRoutes[it].richContentId)
                    }

                    MapMode.MTB -> {
                        // As with hikes, a bike route without a richPlaceId ignores the tap.
                        routesByActivity.bikeRoutes[it].queryDeps
                            .richPlaceId
                            ?.let { onPlaceClicked(it) }
                    }

                    MapMode.CLIMB -> Unit // Climbing routes have no click action
                }
            }
        }

        BackcountryContentCarousel(
            pagerState = pagerState,
            onRoutePreviewClick = onRouteClicked,
            contentBuilder = { page ->
                CarouselPageContent(
                    page,
                    state.mapMode,
                    routesByActivity,
                    onSummerRouteClicked,
                    onSkiRouteClicked
                )
            }
        )
    } else {
        // Fallback when online but the mode is unknown, or pages exist without online content.
        SimpleErrorDisplay(
            modifier = Modifier.padding(peekContentPadding),
            state = SimpleErrorDisplayData(
                icon = com.galrotra.ui.R.drawable.ic_error_outline,
                text = R.string.error_cta_message.asStringWrapper()
            ),
            size = SimpleErrorDisplaySize.SMALL
        )
    }
}
