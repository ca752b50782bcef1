package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryMenuItem
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.map.MapMode
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import com.galrotra.galrotra.activitydetails.ui.custom.ActivityDetailsRouteSmallPreviewCard
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteSmallPreviewCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reports the toolbar header and menu content to the host whenever it changes. */
@Composable
private fun ToolbarDataLoadedEffect(
    state: TrailheadOverviewState,
    showRoutesOnMap: Boolean,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    onMapModeSelected: (MapMode) -> Unit,
    onDownloadToDevice: () -> Unit,
    onSaveForOffline: () -> Unit,
    onSendToDevice: (deviceId: String) -> Unit,
    onRemoveOfflineContent: () -> Unit
) {
    // Empty title until offline content is present.
    val title = state.offlineContent?.name ?: ""
    // Null when routes are hidden, no map mode is set, or online routes haven't loaded, leaving
    // the header without a subtitle.
    val subtitle = if (showRoutesOnMap == true) state.mapMode?.let { mapMode ->
        state.onlineContent?.routesByActivity?.let { routesByActivity ->
            val count = when (mapMode) {
                MapMode.DIRT -> routesByActivity.hikeRoutes.size
                MapMode.SNOW -> routesByActivity.skiRoutes.size
                MapMode.MTB -> routesByActivity.bikeRoutes.size
                // Climb routes have no list here, so the subtitle reports a count of zero.
                MapMode.CLIMB -> 0
            }
            stringResource(
                R.string.trailhead_toolbar_subtitle_onx_routes_placeholder,
                count,
                mapMode.toRoutesUiLabel(count)
            )
        }
    } else null
    // Without a map mode the selector menu is empty rather than showing an unselected list.
    val selectorMenuItems = state.mapMode?.let { currentMapMode ->
        buildSelectorMenuItems(
            currentMapMode,
            onItemSelected = onMapModeSelected
        )
    } ?: persistentListOf()
    val overflowMenuItems = buildOverflowMenuItems(
        state,
        onDownloadToDevice,
        onSaveForOffline,
        onSendToDevice,
        onRemoveOfflineContent
    )
    val headerContent = BackcountryToolbarHeaderContent(
        title = title,
        subtitle = subtitle,
        selectorMenuItems = selectorMenuItems,
        overflowMenuItems = overflowMenuItems
    )
    // The effect restarts only when headerContent no longer equals the previous key; a restart
    // cancels any pending report and sends the newer content, so the host gets the latest header.
    LaunchedEffect(headerContent) {
        onToolbarDataLoaded(headerContent)
    }
}

/** Map modes offered in the toolbar selector menu, in display order. */
internal val mapModeMenuOptions: PersistentList<MapMode> =
    persistentListOf(
        MapMode.DIRT,
        MapMode.MTB,
        MapMode.SNOW,
        MapMode.CLIMB
    )

/**
 * One item per option, in mapModeMenuOptions order; only the item equal to currentMapMode is
 * marked selected.
 */
private fun buildSelectorMenuItems(
    currentMapMode: MapMode,
    onItemSelected: (MapMode) -> Unit
): ImmutableList<BackcountryMenuItem> = mapModeMenuOptions.map { mode ->
    BackcountryMenuItem.RouteTypeItem(
        mode = mode,
        isSelected = mode == currentMapMode,
        onSelected = onItemSelected
    )
}.toImmutableList()

@Composable
private fun CarouselPageContent(
    index: Int,
    mode: MapMode,
    routes: RoutesByActivity,
    onTrailRouteClicked: (
        queryDependencies: NearbyTrailQueryDependencies,
        currentIndex: Int,
    ) -> Unit,
    onSkiRouteClicked: (
        guideBookDetailsParametersDto: GuideBookNavigation,
        currentIndex: Int,
    ) -> Unit
) {
    when (mode) {
        MapMode.DIRT -> {
            // Throws ClassCastException if the entry is another RoutesByActivity element type, and
            // IndexOutOfBoundsException if index exceeds hikeRoutes; the pager must size pages
            // from the same list.
            val (data, queryDependencies) = routes.hikeRoutes[index] as NearbyActivityDetailsRoutePreviewData
            ActivityDetailsRouteSmallPreviewCard(
                data = data,
                origin = TrailheadConsts.routeFavoriteOrigin,
                onClick = {
                    onTrailRouteClicked(queryDependencies, index)
                }
            )
        }

        // itemId comes from the card's click argument, while contentId comes from this preview's
        // richContentId.
        MapMode.SNOW ->
            with(routes.skiRoutes[index] as SkiTourRoutePreviewData) {
                SkiTourRouteSmallPreviewCard(
                    data = this,
                    origin = TrailheadConsts.routeFavoriteOrigin,
                    onRouteClicked = {
                        onSkiRouteClicked(
                            GuideBookNavigation(
                                origin = Origin.TRAILHEAD,
                                itemId = it,
                                contentId = this.richContentId
                            ), index
                        )
                    }
                )
            }

        MapMode.MTB -> {
            // Same cast and bounds rules as the hike case, against bikeRoutes.
            val (data, queryDependencies) = routes.bikeRoutes[index] as NearbyActivityDetailsRoutePreviewData
            ActivityDetailsRouteSmallPreviewCard(
                data = data,
                origin = TrailheadConsts.routeFavoriteOrigin,
                onClick = {
                    onTrailRouteClicked(queryDependencies, index)
                }
            )
        }

        // Climb mode has no route card, so its page renders nothing.
        MapMode.CLIMB -> {}
    }
}

/** Handles a trail-route click in a coroutine launched in [coroutineScope]. */
private fun onSummerRouteClicked(
    coroutineScope: CoroutineScope,
    onDeactivateBackgroundLocation: (NearbyTrailQueryDependencies, Int) -> Unit,
    onRouteClicked: (NearbyTrailQueryDependencies) -> Unit,
    queryDependencies: NearbyTrailQueryDependencies,
    currentIndex: Int
) {
    coroutineScope.launch {
        // Background location is deactivated before the route callback runs; both calls run in
        // order inside one launched coroutine, after the click handler returns.
        onDeactivateBackgroundLocation(queryDependencies, currentIndex)
        onRouteClicked(queryDependencies)
    }
}

/**
 * Handles a ski-route click. Mirrors [onSummerRouteClicked] for the ski-route domain.
 */
private fun onSkiRouteClicked(
    coroutineScope: CoroutineScope,
    onDeactivateBackgroundLocation: (GuideBookNavigation, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation) -> Unit,
    data: GuideBookNavigation,
    currentIndex: Int
) {
    coroutineScope.launch {
        // Same order as the trail case: deactivate first, then hand the navigation data on.
        onDeactivateBackgroundLocation(data, currentIndex)
        onSkiRouteClicked(data)
    }
}

/** Forwards the offline content's `coordinates`, or null without offline content, to [onReportOfflineCoordinates]. */
private fun reportOfflineCoordinates(
    onReportOfflineCoordinates: (coordinates: String?) -> Unit,
    state: TrailheadOverviewState
) {
    // Passes null when there is no offline content.
    onReportOfflineCoordinates(state.offlineContent?.coordinates)
}

private inline var MutableState<Boolean>.isChecked
    get() = value
    set(value) { this.value = value }

/** Clears the flag, then runs the action. */
private fun dismissThenRun(action: () -> Unit, state: MutableState<Boolean>) {
    // Cleared before the action runs, so the action already sees the flag as false.
    state.isChecked = false
    action()
}
