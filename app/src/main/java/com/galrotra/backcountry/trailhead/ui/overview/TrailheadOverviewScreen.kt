/*
 * Renders the trailhead overview and reports toolbar header data, the trailhead id, map focus and
 * navigation requests to the host through keyed effects. The root composable shows an error
 * call-to-action or a peek/full toggle built from one TrailheadOverviewState. The state's map mode
 * picks the hike, bike or ski route list, and that one choice sizes the carousel pager, sets the
 * toolbar subtitle count and selects which route group the full list draws. Route taps pass
 * through wrappers that launch a carousel scroll to the tapped index and then call the host's open
 * callback. The full content is a LazyColumn filled by LazyListScope helpers in a fixed order,
 * ending with anchor tabs for listed routes and the user's own routes.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionWarningGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryContentCarousel
import com.galrotra.backcountry.common.ui.custom.BackcountryTextChevronButton
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryMenuItem
import com.galrotra.backcountry.common.ui.custom.tabs.BackcountryAnchorTab
import com.galrotra.backcountry.common.ui.custom.tabs.backcountryAnchorTabs
import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem
import com.galrotra.backcountry.common.ui.model.BackcountryToiletStatus
import com.galrotra.backcountry.common.ui.model.BackcountryWaterStatus
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.common.ui.model.toONXAccordionData
import com.galrotra.backcountry.common.ui.util.copyCoordinatesToClipboard
import com.galrotra.backcountry.common.ui.util.getIconRes
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.common.util.BackcountryShareable
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOnlineContent
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.galrotra.common.QuantityStringResource
import com.galrotra.galrotra.common.StringWrapperAsArg
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.common.utils.formatNumber
import com.galrotra.galrotra.common.wrap
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.geometry.utils.toCoordString
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.core.log.Log
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import com.galrotra.galrotra.activitydetails.ui.custom.ActivityDetailsRouteMediumPreviewCard
import com.galrotra.galrotra.activitydetails.ui.custom.ActivityDetailsRouteSmallPreviewCard
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.featurequery.reporterror.util.showErrorReportInFlightToast
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteMediumPreviewCard
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteSmallPreviewCard
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.R as DSR
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.compose.customcomposables.stats.ShortGridStats
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.ui.utils.SimpleErrorDisplaySize
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Root of the screen. Three keyed effects run before layout, and each fires again only when its
 * key changes. An error state replaces everything with a retry CTA. Otherwise this builds one
 * carousel pager state, the route-selection wrappers and the saveable route builder dialog flag.
 * The pager state goes to the peek content, the dialog flag goes to the full content, and both get
 * the same selection wrappers, so a tap in either view scrolls the carousel.
 */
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
    // Keyed on the id, so the host hears about each distinct id once. A null or blank id, as
    // before offline content loads, is skipped. A later change from one id to another fires the
    // callback again.
    LaunchedEffect(trailheadId) {
        if (!trailheadId.isNullOrBlank()) {
            onTrailheadIdLoaded(trailheadId)
        }
    }

    // Focus on the trailhead location
    LaunchedEffect(state.offlineContent?.coordinates) {
        // Runs on first composition and again whenever the coordinates change, including while
        // they are still null. The host can therefore be asked to focus before a location is
        // known, and again once it arrives.
        focusTrailhead()
    }

    // Keyed on the navigation info itself, so a non-null value is forwarded once per distinct
    // value. Going back to null launches the effect but sends nothing, and setting an equal value
    // again does not relaunch it.
    LaunchedEffect(state.navigationInfo) {
        state.navigationInfo?.let { launchNavigation(it) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The error path replaces both the peek and the full content, and its retry goes straight
        // to the host.
        if (state.hasError) {
            BackcountryErrorCta(
                isOffline = false,
                onRetry = retryFetchingTrailhead
            )
        } else {
            // Each activity keeps its own pager state; without routes the pager has no pages
            val carouselPagerState = when (state.mapMode) {
                // Only the list that matches the mode sizes the pager. For example, DIRT with 5
                // hike routes gives a pageCount of 5. CLIMB, a null mode, or routes that have not
                // loaded yet all fall through to the elvis and get a zero-page pager.
                MapMode.DIRT -> state.onlineContent?.routesByActivity?.hikeRoutes?.size?.let { size ->
                    rememberPagerState(pageCount = { size })
                }
                MapMode.SNOW -> state.onlineContent?.routesByActivity?.skiRoutes?.size?.let { size ->
                    rememberPagerState(pageCount = { size })
                }
                MapMode.MTB -> state.onlineContent?.routesByActivity?.bikeRoutes?.size?.let { size ->
                    rememberPagerState(pageCount = { size })
                }
                MapMode.CLIMB -> null
                null -> null
            } ?: rememberPagerState(pageCount = { 0 })

            // Remembered against the pager state and the animation flag, so the lambda is rebuilt
            // when either of them changes. It does nothing when the pager is already on the
            // requested page.
            val maybeScrollToPage: suspend (page: Int) -> Unit = remember(
                carouselPagerState,
                showSpatialInteractionArea
            ) {
                { page ->
                    if (carouselPagerState.currentPage != page) {
                        // With the spatial area visible the pager animates, so a jump from page 0
                        // to page 3 slides past pages 1 and 2. Otherwise it snaps straight to the
                        // page.
                        if (showSpatialInteractionArea) {
                            carouselPagerState.animateScrollToPage(page)
                        } else {
                            carouselPagerState.scrollToPage(page)
                        }
                    }
                }
            }

            // This scope belongs to the composition, so a pending carousel scroll is cancelled
            // when the screen leaves composition.
            val coroutineScope = rememberCoroutineScope()

            // The scroll is launched and the route is opened right away, without waiting. Opening
            // the route does not depend on the scroll finishing, and it still happens if the
            // scroll is cancelled.
            val onSummerRouteSelected: (NearbyTrailQueryDependencies, Int) -> Unit = { dependencies, index ->
                coroutineScope.launch { maybeScrollToPage(index) }
                openSummerRoute(dependencies)
            }

            // Ski counterpart of the trail wrapper. It has the same launch-then-open order and
            // passes the index the same way.
            val onSkiRouteSelected: (GuideBookNavigation, Int) -> Unit = { dependencies, index ->
                coroutineScope.launch { maybeScrollToPage(index) }
                openSkiRoute(dependencies)
            }

            // Does nothing while the trailhead has no coordinates, so the route builder only ever
            // starts from the trailhead point.
            val onCreateRouteClicked: () -> Unit = {
                state.offlineContent?.coordinates?.let(createRoute)
            }

            // rememberSaveable keeps the dialog open across configuration changes. The
            // MutableState is passed down so the full content can raise the dialog.
            val showDemoRouteBuilderDialog = rememberSaveable { mutableStateOf(false) }

            if (showDemoRouteBuilderDialog.value) {
                // On confirm, the flag is cleared before the route builder is started, so the
                // dialog is gone on the next frame whatever the host does. Dismiss only clears the
                // flag.
                BackcountryDemoRouteBuilderDialog(
                    onConfirm = {
                        showDemoRouteBuilderDialog.value = false
                        onCreateRouteClicked()
                    },
                    onDismiss = { showDemoRouteBuilderDialog.value = false }
                )
            }

            // Peek content is offered only once loading has finished and the spatial area is
            // visible.
            BackcountryPeekViewToggle(
                showPeekContent = !state.isLoading && showSpatialInteractionArea,
                peekContent = {
                    TrailheadOverviewPeekContent(
                        state = state,
                        carouselPagerState = carouselPagerState,
                        highlightRoute = highlightRoute,
                        onSummerRouteClicked = onSummerRouteSelected,
                        onSkiRouteClicked = onSkiRouteSelected
                    )
                },
                fullContent = {
                    TrailheadOverviewScreenContent(
                        state = state,
                        bottomPadding = bottomPadding,
                        retryFetchingTrailhead = retryFetchingTrailhead,
                        onSummerRouteClicked = onSummerRouteSelected,
                        onSkiRouteClicked = onSkiRouteSelected,
                        viewAllRoutes = viewAllRoutes,
                        showDemoRouteBuilderDialog = showDemoRouteBuilderDialog,
                        launchRouteBuilder = onCreateRouteClicked,
                        changeActivity = changeActivity,
                        onSectionViewed = onSectionViewed
                    )
                }
            )
        }
    }
}

/**
 * Fixed order of the activity selector menu. buildSelectorMenuItems maps over this list, so every
 * mode added here becomes a menu entry in this position.
 */
internal val mapModeMenuOptions = persistentListOf(MapMode.DIRT, MapMode.MTB, MapMode.SNOW, MapMode.CLIMB)

/**
 * Builds the toolbar overflow menu in a fixed order: share, divider, coordinates, directions,
 * divider, feedback. Each click lambda is remembered against the state and callbacks it reads, so
 * it is rebuilt when any of them changes and never acts on a stale state.
 */
@Composable
private fun buildOverflowMenuItems(
    state: TrailheadOverviewState,
    onDirectionsClick: () -> Unit,
    onReportError: () -> Unit,
    onShareLinkCreated: (linkId: String) -> Unit,
    onCopyCoordinates: () -> Unit
): ImmutableList<BackcountryMenuItem> {
    val context = LocalContext.current
    // Resolved once per context. When the context leads to no activity this is null, and the safe
    // calls below then skip the share sheet and the query card listener.
    val activity = remember(context) { context.getActivity() }
    // Read during composition because stringResource is composable and cannot be called inside the
    // click lambda.
    val string = stringResource(R.string.trailhead_content_type)
    return persistentListOf(
        BackcountryMenuItem.Share(
            contentTypeName = string,
            canBeShared = !state.offlineContent?.id.isNullOrBlank(),
            onClick = remember(state, onShareLinkCreated, activity) {
                {
                    // A fresh link id is made on every tap. The same id goes to the host callback
                    // and into the share URL, so both refer to one link.
                    val backcountryShareUrl = BackcountryShareable.generateLinkId()
                    val id = state.offlineContent?.id.orEmpty()
                    // A blank id is logged with a new exception to capture a stack trace.
                    // canBeShared above is false for the same condition.
                    if (id.isBlank()) Log.e(
                        "Sharing trailhead with null ID",
                        NullPointerException()
                    )
                    onShareLinkCreated.invoke(backcountryShareUrl)
                    // Starting the share sheet needs an activity. Without one, only the host
                    // callback above runs.
                    activity?.shareContentLink(
                        BackcountryShareable.Trailhead.generateShareUrl(
                            id,
                            backcountryShareUrl
                        )
                    )
                }
            }
        ),
        BackcountryMenuItem.Divider,
        BackcountryMenuItem.Coordinates(
            coordinates = state.offlineContent?.coordinates,
            onCopy = remember(context, onCopyCoordinates) {
                {
                    // Copies the coordinates that the menu item passes in, then notifies the host.
                    // The copy happens first, so the host callback runs after the clipboard holds
                    // the value.
                    context.copyCoordinatesToClipboard(it)
                    onCopyCoordinates()
                }
            }
        ),
        BackcountryMenuItem.Directions(onDirectionsClick = onDirectionsClick),
        BackcountryMenuItem.Divider,
        BackcountryMenuItem.Feedback(
            onClick = remember(state, onReportError, context, activity) {
                {
                    // While a report is already in flight, a tap only shows a toast and does not
                    // start a second report.
                    if (state.isFeedbackInFlight) {
                        context.showErrorReportInFlightToast()
                    } else {
                        val coordinates = state.offlineContent?.coordinates
                        // Without coordinates the tap does nothing. With coordinates, the host
                        // callback runs first. Then, if the activity implements
                        // ProvidesQueryCardInteractionListener, its listener gets an empty list
                        // and a point built from latitude and longitude.
                        if (coordinates != null) {
                            onReportError()
                            (activity as? ProvidesQueryCardInteractionListener)
                                ?.provideQueryCardInteractionListener()
                                ?.onReportError(arrayListOf(), ONXGeometry.ONXPoint(coordinates.latitude, coordinates.longitude))
                        }
                    }
                }
            })
    )
}

/**
 * Full-size empty state for a mode with no routes. The button calls onChangeActivity.
 */
@Composable
private fun NoRoutesChangeActivityCta(mode: MapMode, onChangeActivity: () -> Unit) {
    // Wrapped once and used as the argument for both the title and message placeholders, so both
    // show the same localized mode label.
    val localizedMode = mode.toRoutesUiLabel().wrap()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SimpleErrorDisplay(
            modifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing500,
                vertical = YellowstoneTheme.spacing.spacing300
            ),
            data = SimpleErrorDisplayData(
                icon = mode.getIconRes(),
                title = StringWrapperAsArg(
                    R.string.trailhead_no_onx_routes_placeholder,
                    localizedMode
                ),
                message = StringWrapperAsArg(
                    R.string.trailhead_change_activities_suggestion_long_placeholder,
                    localizedMode
                ),
                buttonText = R.string.trailhead_change_activity_button.asStringWrapper()
            ),
            onClick = onChangeActivity
        )
    }
}

// Peek area of the trailhead overview: offline error, empty-routes placeholder,
// the route carousel, or a generic error.
@Composable
internal fun PeekContent(
    state: TrailheadOverviewState,
    pagerState: PagerState,
    onPlaceClicked: (placeId: String) -> Unit,
    onSummerRouteClicked: (deps: NearbyTrailQueryDependencies, index: Int) -> Unit,
    onSkiRouteClicked: (richGuideBook: GuideBookNavigation, index: Int) -> Unit
) {
    // Shared by the offline, empty and fallback branches. The carousel branch lays out without it.
    val peekContentPadding = PaddingValues(
        horizontal = YellowstoneTheme.spacing.spacing500,
        vertical = YellowstoneTheme.spacing.spacing200
    )

    // Branch order matters. Offline is checked first, so no routes are shown offline even when
    // online content is still held in the state.
    if (!state.isOnline) {
        SimpleErrorDisplay(
            modifier = Modifier.padding(peekContentPadding),
            data = SimpleErrorDisplayData(
                icon = com.galrotra.ui.R.drawable.ic_cloud_connection_error,
                title = R.string.trailhead_nearby_offline_error_message.asStringWrapper()
            ),
            size = SimpleErrorDisplaySize.SMALL
        )
    } else if (pagerState.pageCount == 0 && state.mapMode != null) {
        // Reached online with a known mode but a zero-page pager. This covers an activity whose
        // list is empty and CLIMB, whose pager is built with zero pages.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(peekContentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is formatted here with stringResource and the raw mode label, then
            // wrapped, instead of building a StringWrapperAsArg as NoRoutesChangeActivityCta does.
            SimpleErrorDisplay(
                size = SimpleErrorDisplaySize.SMALL,
                data = SimpleErrorDisplayData(
                    icon = state.mapMode.getIconRes(),
                    title = stringResource(
                        R.string.trailhead_no_onx_routes_placeholder,
                        state.mapMode.toRoutesUiLabel()
                    ).wrap()
                )
            )

            // The short suggestion replaces the button and long message of the full-size empty
            // state, which fit the small peek area less well.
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
        // Remembered against the callback, state and route lists. The index is the carousel page
        // and must be valid in the current mode's list, because the pager was sized from that
        // list. DIRT and MTB forward only when the route's query has a place id. SNOW always
        // forwards the ski route's content id.
        val onRouteClicked: (Int) -> Unit = remember(onPlaceClicked, state, routesByActivity) {
            {
                when (state.mapMode) {
                    MapMode.DIRT -> {
                        routesByActivity.hikeRoutes[it].queryDependencies
                            .richPlaceId
                            ?.let { onPlaceClicked(it) }
                    }

                    MapMode.SNOW -> {
                        onPlaceClicked(routesByActivity.skiRoutes[it].richContentId)
                    }

                    MapMode.MTB -> {
                        routesByActivity.bikeRoutes[it].queryDependencies
                            .richPlaceId
                            ?.let { onPlaceClicked(it) }
                    }

                    MapMode.CLIMB -> Unit // Climbing routes have no click action
                }
            }
        }

        // Focusing a page calls onRouteClicked, which reports that page's place. Tapping the card
        // itself goes through CarouselPageContent to the route callbacks, which also scroll the
        // pager.
        BackcountryContentCarousel(
            pagerState = pagerState,
            onContentFocused = onRouteClicked,
            pageContent = { page ->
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
        // Online fallback. After the branches above, this is left for a null map mode.
        SimpleErrorDisplay(
            modifier = Modifier.padding(peekContentPadding),
            data = SimpleErrorDisplayData(
                icon = com.galrotra.ui.R.drawable.ic_error_outline,
                title = R.string.error_cta_message.asStringWrapper()
            ),
            size = SimpleErrorDisplaySize.SMALL
        )
    }
}

// Shows at most two routes; a "view more" button is added when there are more.
@Composable
private fun SkiRouteGroup(
    list: ImmutableList<SkiTourRoutePreviewData>,
    onRouteClick: (GuideBookNavigation, Int) -> Unit,
    onViewMoreClick: () -> Unit,
    onNoRoutesClick: () -> Unit
) {
    // Horizontal padding here is on the whole column. SummerRouteGroup pads each card instead.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = YellowstoneTheme.spacing.spacing200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list shows the change-activity CTA, fixed to SNOW. Its button calls
        // onNoRoutesClick, which in this screen opens the activity picker.
        if (list.isEmpty()) {
            NoRoutesChangeActivityCta(
                mode = MapMode.SNOW,
                onChangeActivity = onNoRoutesClick
            )
        } else {
            // Only the first two routes become cards. The index passed on is the card's position
            // in the full list, which is also its carousel page, so a tap scrolls the carousel to
            // the matching route.
            list.take(2).forEachIndexed { index, skiTourRoutePreviewData ->
                SkiTourRouteMediumPreviewCard(
                    skiTourRoutePreviewData,
                    TrailheadConsts.routeFavoriteOrigin,
                    onCardClicked = { routeId ->
                        skiRouteClicked(
                            onRouteClick,
                            skiTourRoutePreviewData,
                            index,
                            routeId
                        )
                    }
                )
                // Spacers go only between cards. With two cards, lastIndex is 1, so only index 0
                // gets one. A single card gets none.
                if (index < list.take(2).lastIndex) {
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                }
            }

            // For example, 5 routes show 2 cards and a view-more button. Exactly 2 routes show
            // both cards and no button.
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
    // The mode is passed in because this group serves both the hike and the bike lists. It only
    // labels the empty-state CTA.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty list shows the CTA for the given mode instead of cards.
        if (list.isEmpty()) {
            NoRoutesChangeActivityCta(
                mode = mode,
                onChangeActivity = onNoRoutesClick
            )
        } else {
            // Each item is destructured into card data and query dependencies. The card shows the
            // data, and a tap sends the query with the card's index.
            list.take(2).forEachIndexed { index, (routePreviewData, nearbyTrailQueryDependencies) ->
                ActivityDetailsRouteMediumPreviewCard(
                    routePreviewData,
                    TrailheadConsts.routeFavoriteOrigin,
                    modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                    onCardClicked = {
                        summerRouteClicked(
                            onRouteClick,
                            nearbyTrailQueryDependencies,
                            index
                        )
                    })

                // Same spacing rule as the ski group: a spacer only between the first two cards.
                if (index < list.take(2).lastIndex) {
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                }
            }

            // More than two routes add the view-more button, which calls the host's view-all
            // callback.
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

/**
 * Row with a title and any trailing action. It is used by both tab sections.
 */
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
        // The weight gives the title all the width the action does not use, so a long title wraps
        // instead of pushing the action off the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3
        )

        // Fixed gap that keeps the title text away from the action.
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

        action()
    }
}

/** Reports the toolbar header and menu content to the host whenever it changes. */
@Composable
private fun ToolbarDataLoadedEffect(
    state: TrailheadOverviewState,
    showSpatialInteractionArea: Boolean,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    changeActivity: (MapMode) -> Unit,
    onGetDirections: () -> Unit,
    onFeedbackInitiated: () -> Unit,
    onShareLinkRequested: (String) -> Unit,
    onCoordinatesCopied: () -> Unit,
) {
    // The title is empty until offline content loads.
    val title = state.offlineContent?.name ?: ""
    // Set only when the spatial area is visible and both a mode and online routes are known;
    // otherwise it is null. The count serves both as the number and as the plural selector: 3 hike
    // routes pass 3 twice. CLIMB always counts 0.
    val subtitle = if (showSpatialInteractionArea) state.mapMode?.let { mapMode ->
        state.onlineContent?.routesByActivity?.let { routesByActivity ->
            val count = when (mapMode) {
                MapMode.DIRT -> routesByActivity.hikeRoutes.size
                MapMode.SNOW -> routesByActivity.skiRoutes.size
                MapMode.MTB -> routesByActivity.bikeRoutes.size
                MapMode.CLIMB -> 0
            }
            stringResource(
                R.string.trailhead_toolbar_subtitle_onx_routes_placeholder,
                count,
                mapMode.toRoutesUiLabel(count)
            )
        }
    } else null
    // With no mode the selector list is empty, so the toolbar offers no activity choice.
    val selectorMenuItems = state.mapMode?.let { currentMapMode ->
        buildSelectorMenuItems(
            currentMapMode,
            onItemSelected = changeActivity
        )
    } ?: persistentListOf()
    // Built on every composition. Its remembered click lambdas keep the items stable until the
    // state or callbacks change.
    val overflowMenuItems = buildOverflowMenuItems(
        state,
        onGetDirections,
        onFeedbackInitiated,
        onShareLinkRequested,
        onCoordinatesCopied
    )
    // All header parts are gathered into one value so a single effect key covers any change to
    // them.
    val headerContent = BackcountryToolbarHeaderContent(
        title = title,
        subtitle = subtitle,
        selectorMenuItems = selectorMenuItems,
        overflowMenuItems = overflowMenuItems
    )
    // The effect relaunches whenever the new header is not equal to the previous key, so the host
    // gets the header again after any change to it.
    LaunchedEffect(headerContent) {
        onToolbarDataLoaded(headerContent)
    }
}

/**
 * One entry per mode in mapModeMenuOptions. The list has no duplicates, so exactly the current
 * mode is marked selected. Each entry calls onItemSelected with its own mode.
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

/**
 * Draws the small card for one carousel page of the current mode. Each tap reports the page's own
 * index so the caller can scroll the pager to it.
 */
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
            // Throws IndexOutOfBoundsException if index exceeds hikeRoutes; the pager must size
            // pages from the same list.
            val (data, queryDependencies) = routes.hikeRoutes[index]
            // The card's tap sends the route's query dependencies along with the page index.
            ActivityDetailsRouteSmallPreviewCard(
                cardData = data,
                favoriteOrigin = TrailheadConsts.routeFavoriteOrigin,
                onCardClicked = {
                    onTrailRouteClicked(queryDependencies, index)
                }
            )
        }

        // The ski card passes back the tapped route id, which is combined with this route's
        // content id into a guidebook navigation that starts from the trailhead.
        MapMode.SNOW ->
            with(routes.skiRoutes[index]) {
                SkiTourRouteSmallPreviewCard(
                    routeData = this,
                    favoriteOrigin = TrailheadConsts.routeFavoriteOrigin,
                    onCardClicked = {
                        onSkiRouteClicked(
                            GuideBookNavigation(
                                origin = Origin.TRAILHEAD,
                                routeId = it,
                                routeRichContentId = this.richContentId
                            ), index
                        )
                    }
                )
            }

        MapMode.MTB -> {
            // Same bounds rule as the hike case, against bikeRoutes.
            val (data, queryDependencies) = routes.bikeRoutes[index]
            // Same card and callback as the hike case, fed from the bike list.
            ActivityDetailsRouteSmallPreviewCard(
                cardData = data,
                favoriteOrigin = TrailheadConsts.routeFavoriteOrigin,
                onCardClicked = {
                    onTrailRouteClicked(queryDependencies, index)
                }
            )
        }

        // CLIMB never reaches this in the screen, since its pager is built with zero pages; it
        // draws nothing.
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
    // Inside the launched coroutine the deactivation callback runs before the open callback. Both
    // are ordinary lambdas, so nothing suspends between them.
    coroutineScope.launch {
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
    // Same order as the trail variant: deactivate, then open, both inside one launched coroutine.
    coroutineScope.launch {
        onDeactivateBackgroundLocation(data, currentIndex)
        onSkiRouteClicked(data)
    }
}

/** Forwards the offline content's `coordinates`, or null without offline content, to [onReportOfflineCoordinates]. */
private fun reportOfflineCoordinates(
    onReportOfflineCoordinates: (coordinates: String?) -> Unit,
    state: TrailheadOverviewState
) {
    // toCoordString turns the point into its string form. Missing offline content or missing
    // coordinates give null.
    onReportOfflineCoordinates(state.offlineContent?.coordinates?.toCoordString())
}

/**
 * Reads and writes the state's value under a checked-flag name. Being inline, it adds no accessor
 * call where it is used.
 */
private inline var MutableState<Boolean>.isChecked
    get() = value
    set(value) { this.value = value }

/** Clears the flag, then runs the action. */
private fun dismissThenRun(action: () -> Unit, state: MutableState<Boolean>) {
    // The flag is cleared before the action runs, so it is already false even if the action
    // throws.
    state.isChecked = false
    action()
}

/**
 * Builds the scrolling full view in a fixed top-to-bottom order: loading spinner, photos, title
 * and summary, stats, amenities, accordions, then the anchor tabs.
 */
@Composable
internal fun FullContent(
    state: TrailheadOverviewState,
    bottomPadding: Dp,
    retryFetchingTrailhead: () -> Unit,
    onSummerRouteClicked: (NearbyTrailQueryDependencies, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    viewAllRoutes: () -> Unit,
    launchRouteBuilder: () -> Unit,
    changeActivity: (MapMode) -> Unit,
    onSectionViewed: (String) -> Unit,
) {
    // Remembered here so the same list state drives this LazyColumn and is handed to the anchor
    // tabs.
    val listState = rememberLazyListState()
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        // While loading, the spinner item sits at the top and the items below still render from
        // whatever content is present.
        if (state.isLoading) {
            item { ONXProgressCircle(Modifier.padding(YellowstoneTheme.spacing.spacing200)) }
        }
        // The photos item appears only for a non-empty list. Null online content or an empty list
        // adds nothing.
        state.onlineContent?.photos?.takeIf { it.isNotEmpty() }?.let { photos ->
            item { FullContentPhotosItem(photos) }
        }
        // Always adds its leading spacer, even when the name and summary are missing.
        titleAndSummary(state.offlineContent?.name, state.offlineContent?.summary)
        // The stats block needs offline content; without it, the whole block is skipped.
        state.offlineContent?.let { offline ->
            gridStats(state.isLoading, offline, state.onlineContent)
        }
        // Amenities appear only when present and non-empty.
        state.offlineContent?.amenities?.takeIf { it.isNotEmpty() }?.let { amenities ->
            item { FullContentAmenitiesItem(amenities) }
        }
        // Each accordion item handles its own null or blank text.
        accordions(state.offlineContent?.accessIssues, state.offlineContent?.description)
        tabSection(
            state = state,
            lazyListState = listState,
            bottomPadding = bottomPadding,
            retryFetchingTrailhead = retryFetchingTrailhead,
            onSummerRouteClicked = onSummerRouteClicked,
            onSkiRouteClicked = onSkiRouteClicked,
            onViewMoreRoutesClicked = viewAllRoutes,
            onCreateRouteClicked = launchRouteBuilder,
            onActivitySelected = changeActivity,
            onSectionViewed = onSectionViewed,
        )
    }
}

/**
 * Always adds a top spacer item. Name and summary each add an item only when not null or blank, so
 * with neither of them only the spacer remains.
 */
private fun LazyListScope.titleAndSummary(name: String?, summary: String?) {
    item {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
    }
    // Each item carries its own leading spacer, so spacing disappears along with a missing item.
    if (!name.isNullOrBlank()) {
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing25))
            Text(
                text = name,
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200)
                    .testTag("TrailheadName"),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle2,
            )
        }
    }
    // The summary gets a larger leading gap than the name.
    if (!summary.isNullOrBlank()) {
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            Text(
                text = summary,
                modifier = Modifier.padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody0,
            )
        }
    }
}

/**
 * The first item always shows restroom and water stats from offline content, two per row. The
 * route-count row is added only after loading has finished.
 */
private fun LazyListScope.gridStats(
    isLoading: Boolean,
    offlineContent: TrailheadOverviewOfflineContent,
    onlineContent: TrailheadOverviewOnlineContent?,
) {
    item {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
        // Each status supplies its own text, icon and disabled look, so the grid needs no
        // branching here.
        ShortGridStats(
            content = persistentListOf(
                GridStatData.LargeShortGridStat(
                    label = R.string.trailhead_restrooms_stat.asStringWrapper(),
                    statValue = offlineContent.toiletStatus.displayValueRes.asStringWrapper(),
                    icon = offlineContent.toiletStatus.iconRes,
                    isDisabled = offlineContent.toiletStatus.showsDisabled,
                ),
                GridStatData.LargeShortGridStat(
                    label = R.string.trailhead_water_stat.asStringWrapper(),
                    statValue = offlineContent.waterStatus.displayValueRes.asStringWrapper(),
                    icon = offlineContent.waterStatus.iconRes,
                    isDisabled = offlineContent.waterStatus.showsDisabled,
                ),
            ),
            maxStatsPerRow = 2,
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing200),
        )
    }

    // Hidden while loading, so route counts never show a partial state.
    if (!isLoading) {
        item {
            // Read once and used as the fallback text for all three route stats.
            val defaultNa = stringResource(id = R.string.stat_value_not_applicable)

            // Each size is null when online content is absent. Then each stat shows the
            // not-applicable text, its plural label uses 0, and it is drawn disabled. For example,
            // 1 hike route shows the formatted 1 with the singular label.
            val hikeRoutes = onlineContent?.routesByActivity?.hikeRoutes?.size
            val bikeRoutes = onlineContent?.routesByActivity?.bikeRoutes?.size
            val skiRoutes = onlineContent?.routesByActivity?.skiRoutes?.size
            // Route counts are unknown until the online content has loaded
            val unknownRoutes = (onlineContent == null)

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                color = YellowstoneTheme.colors.dividerBase,
            )
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            // Three stats with up to four per row, so they fit on one row.
            ShortGridStats(
                content = persistentListOf(
                    GridStatData.StandardShortGridStat(
                        label = QuantityStringResource(R.plurals.hike_routes_value, hikeRoutes ?: 0),
                        statValue = (hikeRoutes?.formatNumber() ?: defaultNa).wrap(),
                        icon = R.drawable.ic_activity_hike,
                        isDisabled = unknownRoutes,
                    ),
                    GridStatData.StandardShortGridStat(
                        label = QuantityStringResource(R.plurals.mtb_routes_value, bikeRoutes ?: 0),
                        statValue = (bikeRoutes?.formatNumber() ?: defaultNa).wrap(),
                        icon = R.drawable.ic_mtb_mode,
                        isDisabled = unknownRoutes,
                    ),
                    GridStatData.StandardShortGridStat(
                        label = QuantityStringResource(R.plurals.ski_routes_value, skiRoutes ?: 0),
                        statValue = (skiRoutes?.formatNumber() ?: defaultNa).wrap(),
                        icon = R.drawable.ic_ski_tour_approach,
                        isDisabled = unknownRoutes,
                    ),
                ),
                maxStatsPerRow = 4,
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200),
            )
        }
    }
}

/**
 * Each accordion appears only for non-null, non-blank text. The access issue comes first and is
 * drawn as a warning group.
 */
private fun LazyListScope.accordions(
    accessIssues: String?,
    description: String?,
) {
    // takeUnless turns blank text into null, so whitespace-only text adds no item.
    accessIssues?.takeUnless { it.isBlank() }?.let { accessIssue ->
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
            BackcountryAccordionWarningGroup(
                persistentListOf(BackcountryAccordionItem.AccessIssues(accessIssue, false).toONXAccordionData()),
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200),
            )
        }
    }
    description?.takeUnless { it.isBlank() }?.let { description ->
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            // With no warning above it, a second spacer widens the gap between the stats and the
            // description. With a warning present, a single gap follows it.
            if (accessIssues.isNullOrBlank()) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            }
            BackcountryAccordionGroup(
                persistentListOf(BackcountryAccordionItem.Description(description, false).toONXAccordionData()),
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200),
            )
        }
    }
}

/**
 * Adds a spacer item, then two anchor tabs: the listed routes tab and the user's routes tab.
 * backcountryAnchorTabs receives the list state and onSectionViewed along with the tabs.
 */
private fun LazyListScope.tabSection(
    state: TrailheadOverviewState,
    lazyListState: LazyListState,
    bottomPadding: Dp,
    retryFetchingTrailhead: () -> Unit,
    onSummerRouteClicked: (NearbyTrailQueryDependencies, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    onViewMoreRoutesClicked: () -> Unit,
    onCreateRouteClicked: () -> Unit,
    onActivitySelected: (MapMode) -> Unit,
    onSectionViewed: (name: String) -> Unit,
) {
    item {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
    }
    backcountryAnchorTabs(
        persistentListOf(
            BackcountryAnchorTab(
                label = if (state.mapMode == MapMode.CLIMB) {
                    // CLIMB mode uses the crag label for the first tab; every other mode, and a
                    // null mode, uses the routes label.
                    R.string.anchor_tab_onx_crags
                } else {
                    R.string.anchor_tab_onx_routes
                },
                content = {
                    OnXRoutesSection(
                        state = state,
                        retryFetchingTrailhead = retryFetchingTrailhead,
                        onSummerRouteClicked = onSummerRouteClicked,
                        onSkiRouteClicked = onSkiRouteClicked,
                        onViewMoreRoutesClicked = onViewMoreRoutesClicked,
                        onActivitySelected = onActivitySelected,
                    )
                },
            ),
            BackcountryAnchorTab(
                label = R.string.anchor_tab_my_routes,
                content = {
                    MyRoutesSection(
                        mapMode = state.mapMode,
                        bottomPadding = bottomPadding,
                        onCreateRouteClicked = onCreateRouteClicked,
                    )
                },
            ),
        ),
        lazyListState = lazyListState,
        onSectionViewed = onSectionViewed,
    )
}

/**
 * Body of the first tab: a title row with the picker button, then content chosen by connectivity,
 * then by mode.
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
    // The secondary background sets this section apart from the items above it in the list.
    Surface(modifier = Modifier.fillMaxWidth(), color = YellowstoneTheme.colors.backgroundSecondary) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))

            // Whether the activity picker is shown; survives configuration changes
            val showActivityPicker = rememberSaveable { mutableStateOf(false) }
            // The route groups' empty-state buttons open the picker by setting this flag.
            // OnXRoutesTitleButton receives the same flag.
            val onShowActivityPicker: () -> Unit = { showActivityPicker.value = true }

            // The title embeds the current mode's route label.
            TitleAndButtonRow(
                title = stringResource(
                    R.string.trailhead_onx_routes_title_placeholder,
                    state.mapMode.toRoutesUiLabel()
                ),
                action = { OnXRoutesTitleButton(showActivityPicker, state, onActivitySelected) }
            )

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

            // Offline shows the offline CTA, whose retry is an empty lambda, so tapping it changes
            // nothing here.
            if (!state.isOnline) {
                BackcountryErrorCta(
                    isOffline = true,
                    onRetry = {},
                )
            } else {
                // With no online content, nothing is drawn between the spacers.
                state.onlineContent?.let {
                    val routes = it.routesByActivity
                    // SNOW uses the ski group. DIRT and MTB share the summer group, each with its
                    // own list. CLIMB shows a message instead of routes. A null mode offers the
                    // host's retry.
                    when (state.mapMode) {
                        MapMode.SNOW -> {
                            SkiRouteGroup(
                                list = routes.skiRoutes,
                                onRouteClick = onSkiRouteClicked,
                                onViewMoreClick = onViewMoreRoutesClicked,
                                onNoRoutesClick = onShowActivityPicker
                            )
                        }

                        MapMode.DIRT -> {
                            SummerRouteGroup(
                                mode = state.mapMode,
                                list = routes.hikeRoutes,
                                onRouteClick = onSummerRouteClicked,
                                onViewMoreClick = onViewMoreRoutesClicked,
                                onNoRoutesClick = onShowActivityPicker
                            )
                        }

                        MapMode.MTB -> {
                            SummerRouteGroup(
                                mode = state.mapMode,
                                list = routes.bikeRoutes,
                                onRouteClick = onSummerRouteClicked,
                                onViewMoreClick = onViewMoreRoutesClicked,
                                onNoRoutesClick = onShowActivityPicker
                            )
                        }

                        MapMode.CLIMB -> {
                            NoClimbSupportMessage()
                        }

                        null -> {
                            BackcountryErrorCta(
                                isOffline = false,
                                onRetry = retryFetchingTrailhead,
                            )
                        }
                    }
                }
            }
            // Bottom gap after any of the branches above, including the empty one.
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
        }
    }
}

/**
 * Static placeholder shown in CLIMB mode in place of a route list. It uses the CLIMB icon and the
 * crag texts.
 */
@Composable
private fun NoClimbSupportMessage() {
    SimpleErrorDisplay(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing500, vertical = YellowstoneTheme.spacing.spacing300),
        data = SimpleErrorDisplayData(
            icon = MapMode.CLIMB.getIconRes(),
            title = asStringWrapper(R.string.trailhead_find_nearby_crags_cta),
            message = asStringWrapper(R.string.trailhead_find_nearby_crags_suggestion_long),
        )
    )
}

// Section inviting the user to create their own route, with texts chosen by the current map mode.
@Composable
private fun MyRoutesSection(
    mapMode: MapMode?,
    bottomPadding: Dp,
    onCreateRouteClicked: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        // The host's bottom padding goes on the column inside the surface, so the surface color
        // also fills the padded area.
        Column(
            modifier = Modifier
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
            TitleAndButtonRow(
                stringResource(R.string.trailhead_my_routes_title),
            ) {
                // The icon button and the placeholder's button both call onCreateRouteClicked, so
                // either one starts the same route-building flow.
                IconButton(onClick = onCreateRouteClicked) {
                    Icon(
                        painter = painterResource(DSR.drawable.ic_create_route_24),
                        contentDescription = stringResource(R.string.trailhead_create_route_button),
                    )
                }
            }
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
            SimpleErrorDisplay(
                modifier = Modifier
                    .padding(
                        horizontal = YellowstoneTheme.spacing.spacing500,
                        vertical = YellowstoneTheme.spacing.spacing300,
                    ),
                data = SimpleErrorDisplayData(
                    icon = DSR.drawable.ic_route_24,
                    title = when (mapMode) {
                        // SNOW and CLIMB have their own title. DIRT, MTB and a null mode share the
                        // generic one.
                        MapMode.SNOW -> R.string.trailhead_create_route_suggestion_title_ski.asStringWrapper()
                        MapMode.CLIMB -> R.string.trailhead_create_route_suggestion_title_climb.asStringWrapper()
                        MapMode.DIRT,
                        MapMode.MTB,
                        -> R.string.trailhead_create_route_suggestion_title_generic.asStringWrapper()
                        null -> R.string.trailhead_create_route_suggestion_title_generic.asStringWrapper()
                    },
                    message = when (mapMode) {
                        // Messages follow the same mode split as the titles.
                        MapMode.SNOW -> R.string.trailhead_create_route_suggestion_message_ski_value.asStringWrapper()
                        MapMode.CLIMB -> R.string.trailhead_create_route_suggestion_message_climb_value.asStringWrapper()
                        MapMode.DIRT,
                        MapMode.MTB,
                        -> R.string.trailhead_create_route_suggestion_message_generic_value.asStringWrapper()
                        null -> R.string.trailhead_create_route_suggestion_message_generic_value.asStringWrapper()
                    },
                    buttonText = R.string.trailhead_create_route_button.asStringWrapper(),
                ),
                onClick = onCreateRouteClicked,
            )
        }
    }
}

/**
 * Fixed, fully loaded state in SNOW mode with every offline field filled and sample route lists,
 * so each full-content section renders. Photos are empty, so the photo item is left out.
 */
internal fun getTrailheadOverviewStatePreview(): TrailheadOverviewState {
    val mapMode = MapMode.SNOW
    // Fixed sample point. It feeds the coordinates menu item, the focus effect and the route
    // builder.
    val point = ONXPoint(35.12883, -80.6787)
    val loadedState = TrailheadOverviewOfflineContent(
        id = "id",
        name = "Trailhead Name",
        coordinates = point,
        summary = "This is a cool summary.",
        toiletStatus = BackcountryToiletStatus.VAULT,
        waterStatus = BackcountryWaterStatus.POTABLE,
        amenities = persistentListOf("ADA Accessible", "Trailer Parking"),
        accessIssues = "There's a grumpy old troll that hangs out under the bridge.",
        description = "This is a description that is more in depth than the summary.",
    )
    // Online, not loading, no error and no pending navigation, so the root shows the normal
    // peek/full toggle and the navigation effect sends nothing.
    return TrailheadOverviewState(
        isLoading = false,
        hasError = false,
        isOnline = true,
        isBasicUser = false,
        isFeedbackInFlight = false,
        mapMode = mapMode,
        navigationInfo = null,
        offlineContent = loadedState,
        onlineContent = TrailheadOverviewOnlineContent(
            routesByActivity = RoutesByActivity.Companion.samplePreviewData,
            photos = persistentListOf(),
        ),
    )
}

/** A ski route card's tap: its route in the guidebook, and the card's place in the list. */
private fun skiRouteClicked(
    onRouteClick: (GuideBookNavigation, Int) -> Unit,
    route: SkiTourRoutePreviewData,
    index: Int,
    routeId: String,
) = onRouteClick(GuideBookNavigation(origin = Origin.TRAILHEAD, routeId = routeId, routeRichContentId = route.richContentId), index)

/** A hike or bike route card's tap: the route's query, and the card's place in the list. */
private fun summerRouteClicked(
    onRouteClick: (NearbyTrailQueryDependencies, Int) -> Unit,
    queryDependencies: NearbyTrailQueryDependencies,
    index: Int,
) = onRouteClick(queryDependencies, index)
