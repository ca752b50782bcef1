package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryTextChevronButton
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.map.MapMode
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import com.galrotra.galrotra.activitydetails.ui.custom.ActivityDetailsRouteMediumPreviewCard
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteMediumPreviewCard
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

// Shows at most two routes; a "view more" button is added when there are more.
@Composable
private fun SkiRouteGroup(
    list: ImmutableList<SkiTourRoutePreviewData>,
    onRouteClick: (GuideBookNavigation, Int) -> Unit,
    onViewMoreClick: () -> Unit,
    onNoRoutesClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list shows only the prompt to change activity, with no cards or button.
        if (list.isEmpty()) {
            NoRoutesChangeActivityCta(
                mode = MapMode.SNOW,
                onClick = onNoRoutesClick
            )
        } else {
            // The index passed on click is the card's position, always 0 or 1.
            list.take(2).forEachIndexed { index, skiTourRoutePreviewData ->
                SkiTourRouteMediumPreviewCard(
                    skiTourRoutePreviewData,
                    TrailheadConsts.routeFavoriteOrigin,
                    onItemClick = { routeId ->
                        skiRouteClicked(
                            onRouteClick,
                            skiTourRoutePreviewData,
                            index,
                            routeId
                        )
                    }
                )
                // Compare against the last index of the two shown cards, not of the whole list, so
                // no spacer follows the second card. With 5 routes the index runs 0..1, so only
                // one spacer is drawn; the gap before the button comes from its own spacer.
                if (index < list.take(2).lastIndex) {
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                }
            }

            // The button appears only when routes were left out, e.g. 3 or more; with exactly 2
            // both are shown and there is no button.
            if (list.size > 2) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                BackcountryTextChevronButton(
                    text = stringResource(id = R.string.trailhead_view_more_routes_button),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = onViewMoreClick
                )
            }
        }
    }
}

// Shows at most two routes; a "view more" button is added when there are more.
@Composable
private fun SummerRouteGroup(
    mode: MapMode,
    list: ImmutableList<NearbyActivityDetailsRoutePreviewData>,
    onRouteClick: (NearbyTrailQueryDependencies, Int) -> Unit,
    onViewMoreClick: () -> Unit,
    onNoRoutesClick: () -> Unit
) {
    // Unlike the ski group, horizontal padding is set on each card rather than on the column, so
    // the empty-list prompt and the button are not inset by it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (list.isEmpty()) {
            NoRoutesChangeActivityCta(
                mode = mode,
                onClick = onNoRoutesClick
            )
        } else {
            // Each item is destructured into its preview data and the query dependencies that the
            // click handler needs.
            list.take(2).forEachIndexed { index, (routePreviewData, nearbyTrailQueryDependencies) ->
                ActivityDetailsRouteMediumPreviewCard(
                    routePreviewData,
                    TrailheadConsts.routeFavoriteOrigin,
                    modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                    onItemClick = {
                        summerRouteClicked(
                            onRouteClick,
                            nearbyTrailQueryDependencies,
                            index
                        )
                    })

                // Compare against the last index of the two shown cards, so no spacer follows the
                // last card and doubles the gap before the button.
                if (index < list.take(2).lastIndex) {
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                }
            }

            if (list.size > 2) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                BackcountryTextChevronButton(
                    text = stringResource(id = R.string.trailhead_view_more_routes_button),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = onViewMoreClick
                )
            }
        }
    }
}

@Composable
private fun TitleAndButtonRow(
    title: String,
    action: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing200),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the title all width left over, keeping the action at the row's end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3
        )

        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

        action()
    }
}
