package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.BackcountryPeekViewToggle
import com.galrotra.backcountry.common.ui.custom.dialog.BackcountryDemoRouteBuilderDialog
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

@Composable
fun TrailheadOverviewScreen(
    state: TrailheadOverviewState,
    showSpatialInteractionArea: Boolean,
    onTrailheadIdLoaded: (String) -> Unit,
    retryFetchingTrailhead: () -> Unit,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    focusTrailhead: () -> Unit,
    highlightRoute: (String) -> Unit,
    onGetDirections: () -> Unit,
    launchNavigation: (NavigateToPoint) -> Unit,
    onShareLinkRequested: (String) -> Unit,
    onCoordinatesCopied: () -> Unit,
    onSectionViewed: (String) -> Unit,
    onFeedbackInitiated: () -> Unit,
    openSummerRoute: (NearbyTrailQueryDependencies) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit,
    viewAllRoutes: (String, String) -> Unit,
    createRoute: (ONXPoint) -> Unit,
    changeActivity: (MapMode) -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    // Set toolbar data when loaded
    ToolbarDataLoadedEffect(
        state = state,
        showSpatialInteractionArea = showSpatialInteractionArea,
        onToolbarDataLoaded = onToolbarDataLoaded,
        changeActivity = changeActivity,
        onGetDirections = onGetDirections,
        onFeedbackInitiated = onFeedbackInitiated,
        onShareLinkRequested = onShareLinkRequested,
        onCoordinatesCopied = onCoordinatesCopied,
    )

    // Notify that the trailhead ID is loaded
    val trailheadId = state.offlineContent?.id
    // Keyed on the id, so the callback fires once per distinct non-blank id; null or blank ids are
    // skipped.
    LaunchedEffect(trailheadId) {
        if (!trailheadId.isNullOrBlank()) {
            onTrailheadIdLoaded(trailheadId)
        }
    }

    // Focus on the trailhead location
    LaunchedEffect(state.offlineContent?.coordinates) {
        // Runs on first composition even while coordinates are still null, then again whenever
        // they change.
        focusTrailhead()
    }

    // Relaunches only when navigationInfo changes, so an unchanged value does not start navigation
    // twice.
    LaunchedEffect(state.navigationInfo) {
        state.navigationInfo?.let { launchNavigation(it) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // While the error is shown, the branch below leaves composition and its remembered pager
        // positions and dialog flag are dropped.
        if (state.hasError) {
            BackcountryErrorCta(
                isInOffline = false,
                onRetry = retryFetchingTrailhead
            )
        } else {
            // Each activity keeps its own pager state; without routes the pager has no pages
            val carouselPagerState = when (state.mapMode) {
                MapMode.DIRT -> state.onlineContent?.routesByActivity?.hikeRoutes?.size?.let { size ->
                    rememberPagerState(pageCount = { size })
                }
                MapMode.SNOW -> state.onlineContent?.routesByActivity?.skiRoutes?.size?.let { size ->
                    rememberPagerState(pageCount = { size })
                }
                MapMode.MTB -> state.onlineContent?.routesByActivity?.bikeRoutes?.size?.let { size ->
                    rememberPagerState(pageCount = { size })
                }
                // CLIMB has no route carousel, so it falls back to the empty pager below.
                MapMode.CLIMB -> null
                null -> null
            } ?: rememberPagerState(pageCount = { 0 })

            // Remembered per pager and visibility so the lambda never scrolls a stale pager.
            // Selecting the current page does nothing.
            val maybeScrollToPage: suspend (page: Int) -> Unit = remember(
                carouselPagerState,
                showSpatialInteractionArea
            ) {
                { page ->
                    if (carouselPagerState.currentPage != page) {
                        if (showSpatialInteractionArea) {
                            // Animate only while the carousel is on screen; otherwise jump
                            // straight to the page.
                            carouselPagerState.animateScrollToPage(page)
                        } else {
                            carouselPagerState.scrollToPage(page)
                        }
                    }
                }
            }

            // Scrolls launched here are cancelled when this screen leaves composition.
            val coroutineScope = rememberCoroutineScope()

            // The scroll is launched rather than awaited, so the route opens without waiting for
            // the animation, and the carousel ends up on the selected index.
            val onSummerRouteSelected: (NearbyTrailQueryDependencies, Int) -> Unit = { dependencies, index ->
                coroutineScope.launch { maybeScrollToPage(index) }
                openSummerRoute(dependencies)
            }

            val onSkiRouteSelected: (GuideBookNavigation, Int) -> Unit = { dependencies, index ->
                coroutineScope.launch { maybeScrollToPage(index) }
                openSkiRoute(dependencies)
            }

            // Without coordinates the click does nothing.
            val onCreateRouteClicked: () -> Unit = {
                state.offlineContent?.coordinates?.let(createRoute)
            }

            // Saveable so an open dialog survives configuration changes.
            var showDemoRouteBuilderDialog by rememberSaveable { mutableStateOf(false) }

            if (showDemoRouteBuilderDialog) {
                // Both buttons close the dialog; only confirm goes on to create the route.
                BackcountryDemoRouteBuilderDialog(
                    onConfirm = {
                        showDemoRouteBuilderDialog = false
                        onCreateRouteClicked()
                    },
                    onDismiss = { showDemoRouteBuilderDialog = false }
                )
            }

            // The carousel stays hidden while loading or when the spatial interaction area is not
            // shown.
            BackcountryPeekViewToggle(
                showCarousel = !state.isLoading && showSpatialInteractionArea,
                peekContent = {
                    TrailheadOverviewCarouselContent(
                        state = state,
                        carouselPagerState = carouselPagerState,
                        highlightRoute = highlightRoute,
                        onSummerRouteSelected = onSummerRouteSelected,
                        onSkiRouteSelected = onSkiRouteSelected
                    )
                },
                fullContent = {
                    FullContent(
                        state = state,
                        bottomPadding = bottomPadding,
                        retryFetchingTrailhead = retryFetchingTrailhead,
                        onSummerRouteSelected = onSummerRouteSelected,
                        onSkiRouteSelected = onSkiRouteSelected,
                        viewAllRoutes = viewAllRoutes,
                        showDemoRouteBuilderDialog = { showDemoRouteBuilderDialog = true },
                        onCreateRouteClicked = onCreateRouteClicked,
                        changeActivity = changeActivity,
                        onSectionViewed = onSectionViewed
                    )
                }
            )
        }
    }
}

/**
 * Order here is the order the activities appear in the menu.
 */
internal val mapModeMenuOptions = persistentListOf(MapMode.DIRT, MapMode.MTB, MapMode.SNOW, MapMode.CLIMB)
