package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.util.getIconRes
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.common.asStringWrapper
import com.galrotra.map.MapMode
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Shows the routes title with its activity picker button, then the content for state.mapMode
 * between fixed spacers.
 */
@Composable
private fun OnXRoutesSection(
    state: TrailheadOverviewState,
    retryFetchingTrailhead: () -> Unit,
    onSummerRouteClicked: (NearbyTrailQueryDependencies, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    onViewMoreRoutesClicked: () -> Unit,
    onActivitySelected: (MapMode) -> Unit
) {
    Surface(modifier = Modifier.fillMaxWidth(), color = YellowstoneTheme.colors.backgroundSecondary) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))

            // Whether the activity picker is shown; survives configuration changes
            var showActivityPicker by rememberSaveable { mutableStateOf(false) }
            // Passed to every route group as onActivitySelected, so their activity control opens
            // this same picker rather than changing the mode itself.
            val onShowActivityPicker: () -> Unit = { showActivityPicker = true }

            // The placeholder title is filled with the label for the current mapMode, so it
            // changes when the activity changes.
            TitleAndButtonRow(
                title = stringResource(
                    R.string.trailhead_onx_routes_title_placeholder,
                    toRoutesUiLabel(state.mapMode)
                ),
                button = { OnXRoutesTitleButton(onShowActivityPicker, showActivityPicker, showActivityPicker, state, onActivitySelected) }
            )

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

            // Offline takes precedence over any cached content. When online but onlineContent is
            // null, the section shows only the title row and spacing.
            if (!state.isOnline) {
                BackcountryErrorCta(
                    isOnline = true,
                    retryFetchingTrailhead = {},
                )
            } else {
                state.onlineContent?.let {
                    val routes = it.routesByActivity
                    // Lists each MapMode plus null; a new MapMode value needs its own branch here.
                    when (state.mapMode) {
                        MapMode.SNOW -> {
                            SkiRouteGroup(
                                list = routes.skiRoutes,
                                onRouteClicked = onSkiRouteClicked,
                                onViewMoreClicked = onViewMoreRoutesClicked,
                                onActivitySelected = onShowActivityPicker
                            )
                        }

                        // DIRT and MTB share SummerRouteGroup and differ only in the list passed:
                        // hikeRoutes for DIRT, bikeRoutes for MTB.
                        MapMode.DIRT -> {
                            SummerRouteGroup(
                                routeActivityFilter = state.mapMode,
                                list = routes.hikeRoutes,
                                onRouteClicked = onSummerRouteClicked,
                                onViewMoreClicked = onViewMoreRoutesClicked,
                                onActivitySelected = onShowActivityPicker
                            )
                        }

                        MapMode.MTB -> {
                            SummerRouteGroup(
                                routeActivityFilter = state.mapMode,
                                list = routes.bikeRoutes,
                                onRouteClicked = onSummerRouteClicked,
                                onViewMoreClicked = onViewMoreRoutesClicked,
                                onActivitySelected = onShowActivityPicker
                            )
                        }

                        // Climbing has no route list here; a prompt toward nearby crags is shown
                        // instead.
                        MapMode.CLIMB -> {
                            NoClimbSupportMessage()
                        }

                        // With no mode set, no route list can be chosen, so the retry CTA wired to
                        // retryFetchingTrailhead is shown instead.
                        null -> {
                            BackcountryErrorCta(
                                isOnline = false,
                                retryFetchingTrailhead = retryFetchingTrailhead,
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
        }
    }
}

/**
 * Uses the CLIMB icon with the crag title and long suggestion strings.
 */
@Composable
private fun NoClimbSupportMessage() {
    SimpleErrorDisplay(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing500, vertical = YellowstoneTheme.spacing.spacing300),
        data = SimpleErrorDisplayData(
            icon = getIconRes(MapMode.CLIMB),
            title = asStringWrapper(R.string.trailhead_find_nearby_crags_cta),
            suggestion = asStringWrapper(R.string.trailhead_find_nearby_crags_suggestion_long),
        )
    )
}
