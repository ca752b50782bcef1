/*
 * Wires the trailhead overview's full content by turning raw callbacks into the no-argument
 * actions FullContent takes and passing everything else through unchanged. Viewing all routes
 * reads the offline content's id and name when clicked, and launching the route builder checks the
 * state's access flag first.
 */
package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.map.MapMode
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies

@Composable
internal fun TrailheadOverviewScreenContent(
    state: TrailheadOverviewState,
    bottomPadding: Dp,
    retryFetchingTrailhead: () -> Unit,
    onSummerRouteClicked: (NearbyTrailQueryDependencies, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    viewAllRoutes: (String, String) -> Unit,
    showDemoRouteBuilderDialog: MutableState<Boolean>,
    launchRouteBuilder: () -> Unit,
    changeActivity: (MapMode) -> Unit,
    onSectionViewed: (String) -> Unit
) {
    // Keyed on state so the lambda sees the current offlineContent; when offlineContent is null,
    // the click does nothing.
    val onViewAllRoutes: () -> Unit = remember(state, viewAllRoutes) {
        {
            state.offlineContent?.let { offlineContent ->
                viewAllRoutes(offlineContent.id, offlineContent.name)
            }
        }
    }
    // Users with restricted access get the demo dialog instead of the route builder.
    val onLaunchRouteBuilder: () -> Unit = remember(
        state,
        showDemoRouteBuilderDialog,
        launchRouteBuilder
    ) {
        {
            // When hasRestrictedAccess is true, the caller-owned dialog flag is set to true and
            // launchRouteBuilder is not called; when it is false, launchRouteBuilder runs
            // directly.
            if (state.hasRestrictedAccess) {
                showDemoRouteBuilderDialog.value = true
            } else {
                launchRouteBuilder()
            }
        }
    }
    FullContent(
        state = state,
        bottomPadding = bottomPadding,
        retryFetchingTrailhead = retryFetchingTrailhead,
        onSummerRouteClicked = onSummerRouteClicked,
        onSkiRouteClicked = onSkiRouteClicked,
        viewAllRoutes = onViewAllRoutes,
        launchRouteBuilder = onLaunchRouteBuilder,
        changeActivity = changeActivity,
        onSectionViewed = onSectionViewed
        )
}
