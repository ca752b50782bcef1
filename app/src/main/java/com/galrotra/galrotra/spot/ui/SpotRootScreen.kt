/*
 * Shows a spot as a bottom sheet of routes, with a carousel when the sheet is partly open and a
 * vertical list when it is full screen in portrait. SpotRootScreen takes a screen-scoped
 * SpotViewModel and activity-scoped toolbar and tooltip view models, runs the open-time calls
 * once, and collects opened routes while the lifecycle is STARTED. It also pops the fragment back
 * stack when the sheet heads to Hidden. SpotSheetContent draws the error, loading or success
 * state. In the success state, one PagerState is shared by SpotCarousel and SpotList, so a route
 * picked in the list is the current page when the carousel returns. The carousel highlights the
 * route on the current page, and RouteCard renders a single route in either mode.
 */
package com.galrotra.galrotra.spot.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.backcountry.R
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverPromotionChipDisplay
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverIconStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverImage
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverNameDescriptionStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSharedAdventureCard
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSubtitle
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverTitle
import com.galrotra.galrotra.spot.SpotViewModel
import com.galrotra.galrotra.spot.ui.state.SpotContent
import com.galrotra.galrotra.spot.ui.state.SpotState
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel
import com.galrotra.galrotra.tracks.fieldformatters.FormattedGain
import com.galrotra.galrotra.tracks.fieldformatters.format
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.compose.customcomposables.MultiqueryInfinitePagerIndicator
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.ui.R as UiR
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

@Composable
fun SpotRootScreen() {
    // With no owner passed, hiltViewModel uses the current LocalViewModelStoreOwner. The two view
    // models below are instead tied to the activity.
    val spotViewModel = hiltViewModel<SpotViewModel>()

    // Activity scoped view models
    val toolbarContext = LocalContext.current
    // Keyed on the context, so the activity lookup only runs again if the context changes.
    // Composition fails here if getActivity returns null.
    val toolbarActivity: AppCompatActivity = remember(toolbarContext) {
        toolbarContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // Passing the activity as the ViewModelStoreOwner gives the activity's instance rather than
    // one scoped to this screen, created with the activity's default extras.
    val toolbarViewModel: ToolbarViewModel = viewModel(
        ToolbarViewModel::class,
        toolbarActivity,
        extras = toolbarActivity.defaultViewModelCreationExtras
    )

    val tooltipContext = LocalContext.current
    // Same lookup as above, done again for the tooltip view model. It reads the same LocalContext,
    // so it finds the same activity.
    val tooltipActivity: AppCompatActivity = remember(tooltipContext) {
        tooltipContext.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    val tooltipBubbleViewModel: TooltipBubbleViewModel = viewModel(
        TooltipBubbleViewModel::class,
        tooltipActivity,
        extras = tooltipActivity.defaultViewModelCreationExtras
    )

    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition. The toolbar is reset before the spot view model is told the card opened and
    // asked to highlight the spot.
    LaunchedEffect(Unit) {
        toolbarViewModel.resetToolbar(true)
        spotViewModel.onSpotCardOpened()
        spotViewModel.onHighlightSpot()
    }

    // Runs when SpotRootScreen leaves composition, so a tooltip shown over this screen does not
    // stay after it.
    DisposableEffect(Unit) {
        onDispose {
            tooltipBubbleViewModel.dismissTooltip()
        }
    }

    val context = LocalContext.current
    // Nullable, unlike the activities above. Both later uses go through safe calls, so a missing
    // activity only skips them.
    val currentActivity = remember(context) { context.getActivity() }

    // The lifecycle owner becomes the receiver that repeatOnLifecycle needs. Collection is
    // cancelled when the lifecycle drops below STARTED and starts again on return.
    with(LocalLifecycleOwner.current) {
        LaunchedEffect(Unit) {
            // Routes opened from the card are handed on only while the lifecycle is at least
            // STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOpenRoutes(spotViewModel, currentActivity)
            }
        }
    }

    val isLandscapeMode: Boolean = LocalContext.current.isLandscapeMode

    // The sheet starts at Min, and the mapper turns each detent into a screen fraction. In
    // portrait, Min and Mid are both 0.4 and Full is 1. In landscape, every visible detent is 0.9,
    // so the sheet height does not change there. Hidden is 0.
    val bottomSheetState = rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Min,
        detentMapper = { bottomSheetHeight ->
            when (bottomSheetHeight) {
                YSBottomSheetHeight.Hidden -> 0f
                YSBottomSheetHeight.Min, YSBottomSheetHeight.Mid -> if (isLandscapeMode) 0.9f else 0.4f
                YSBottomSheetHeight.Full -> if (isLandscapeMode) 0.9f else 1f
            }
        })

    // Leave the screen once the sheet has been dismissed
    LaunchedEffect(bottomSheetState.targetValue) {
        // The effect is keyed on the target detent. The back stack is popped as soon as Hidden
        // becomes the target, without waiting for the sheet to settle.
        if (bottomSheetState.targetValue == YSBottomSheetHeight.Hidden) {
            currentActivity?.supportFragmentManager?.popBackStack()
        }
    }

    // Always false in landscape, even at the Full detent, so landscape always shows the carousel
    // and never the list.
    val isFullscreen = bottomSheetState.isFullScreen() && !isLandscapeMode

    // A maxHeightFraction of 1 lets the portrait Full detent (fraction 1) use the whole screen.
    YSBottomSheetScaffold(
        sheetState = bottomSheetState,
        maxHeightFraction = 1f,
        sheetContent = {
            val uiState: SpotState by spotViewModel.state.collectAsStateWithLifecycle()
            val coroutineScope = rememberCoroutineScope()
            SpotSheetContent(
                state = uiState,
                isFullScreen = isFullscreen,
                onRetry = SpotLoadContentAction(spotViewModel),
                onHighlightRoute = spotViewModel::onHighlightRoute,
                onRouteClicked = { routeId ->
                    coroutineScope.launch {
                        // The list is only shown full screen. Lowering the sheet first means the
                        // route is handled with the carousel showing.
                        handleRouteClick(isFullscreen, bottomSheetState, spotViewModel, routeId)
                    }
                }
            )
        })

}

/**
 * Lays out an optional trailhead header above a centred Box. In that Box the error view, the
 * success content and the loading spinner are stacked, and each shows only for its own state.
 */
@Composable
private fun SpotSheetContent(
    modifier: Modifier = Modifier,
    state: SpotState,
    isFullScreen: Boolean,
    onRetry: () -> Unit,
    onHighlightRoute: (String) -> Unit,
    onRouteClicked: (String) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Trailhead name
        if (state.trailheadName.isNotBlank()) {
            Text(
                state.trailheadName,
                style = YellowstoneTheme.typography.textTitle3,
                color = YellowstoneTheme.colors.textPrimary,
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)
            )

            // This spacer is only added with the name, so a blank name leaves no gap above the
            // body.
            Spacer(
                modifier = Modifier.size(YellowstoneTheme.spacing.spacing200)
            )
        }

        // Main Body
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Only the error display uses this padding. The success content and spinner are not
            // padded by it.
            val contentModifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing400)

            if (state is SpotState.Error) {
                // The retry button calls onRetry, which SpotRootScreen builds from the spot view
                // model.
                SimpleErrorDisplay(
                    data = SimpleErrorDisplayData(UiR.drawable.ic_error_outline, title = R.string.backcountry_error_title.asStringWrapper(), buttonText = R.string.backcountry_error_retry.asStringWrapper()),
                    modifier = contentModifier,
                    onClick = onRetry)
            }

            (state as? SpotState.Success)?.let { successState ->
                // Stays null until the first sheet size is known
                val isFullScreenState = rememberSaveable { mutableStateOf<Boolean?>(null) }
                // The flag is copied in through an effect, so on a first composition the state is
                // still null and nothing is drawn. AnimatedContent then fades the first real
                // layout in from empty instead of showing it straight away.
                LaunchedEffect(isFullScreen) {
                    isFullScreenState.value = isFullScreen
                }
                // The pager state is created above AnimatedContent, so the current page survives
                // switching between list and carousel. The page count is read from routes.size.
                val carouselState = rememberPagerState { successState.routes.size }
                // Becomes true the first time the carousel is composed. SpotCarousel uses it so
                // its slide-in only plays on that first showing.
                var carouselAppeared by rememberSaveable { mutableStateOf(false) }

                // Switching between list and carousel is a 500 ms cross-fade. The lambda parameter
                // is the saved full-screen flag.
                AnimatedContent(
                    targetState = isFullScreenState.value,
                    transitionSpec = {
                        fadeIn(animationSpec = tween(500)) togetherWith fadeOut(animationSpec = tween(500))
                    }
                )
                { isMasterDetail ->
                    when (isMasterDetail) {
                        true -> {
                            val coroutineScope = rememberCoroutineScope()
                            // Full screen shows the list. Picking a route moves the shared pager
                            // to that route's index first, so the carousel is already on it when
                            // it shows again.
                            SpotList(
                                successState,
                                onSelectRoute = { index, routeId ->
                                    coroutineScope.launch {
                                        // scrollToPage suspends, which is why this runs in a
                                        // coroutine. The click is forwarded only after the page
                                        // has moved.
                                        carouselState.scrollToPage(index)
                                        onRouteClicked(routeId)
                                    }
                                })
                        }
                        false -> {
                            // Runs after the first composition of the carousel branch. So
                            // SpotCarousel starts with false the first time, and true on every
                            // later showing.
                            LaunchedEffect(Unit) {
                                carouselAppeared = true
                            }
                            SpotCarousel(
                                successState, carouselState, carouselAppeared, onHighlightRoute, onRouteClicked,
                            )
                        }
                        // Null only until the effect above has run once, and then nothing is
                        // drawn.
                        null -> Unit
                    }
                }
            }

            // With an initialAlpha of 1 the spinner appears at full opacity at once. It fades out
            // over 500 ms when the state stops being Loading.
            androidx.compose.animation.AnimatedVisibility(
                visible = state is SpotState.Loading,
                enter = fadeIn(initialAlpha = 1f),
                exit = fadeOut(animationSpec = tween(500)),
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Row showing an optional icon followed by an optional label.
 *
 * @param icon the drawable to show at the start, if any
 * @param label the string to show after the icon, if any
 */
@Composable
internal fun LabelRow(
    icon: Int?,
    label: Int?
) {
    // Also used as the row's minimum height, so the row keeps 24 dp even with no icon and an empty
    // label.
    val iconSize = Dp(24f)
    Row(
        modifier = Modifier.heightIn(min = iconSize),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The gap after the icon is added only when there is an icon, so a label on its own starts
        // at the row's edge.
        icon?.let {
            Icon(
                painter = painterResource(it),
                modifier = Modifier.size(iconSize),
                contentDescription = null,
                tint = YellowstoneTheme.colors.iconPrimary
            )

            Spacer(
                modifier = Modifier.size(YellowstoneTheme.spacing.spacing50)
            )
        }

        // A null label becomes empty text instead of leaving the Text out, so the row still takes
        // the text's line height.
        Text(
            text = label?.let { stringResource(it) } ?: "",
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle5
        )
    }
}

/**
 * Draws a horizontal pager with a route card per page, a page indicator and spacing. Each time the
 * current page changes, that route is highlighted through onHighlightRoute.
 */
@Composable
private fun SpotCarousel(
    state: SpotState.Success,
    pagerState: PagerState,
    carouselAppeared: Boolean,
    onHighlightRoute: (String) -> Unit,
    onRouteClicked: (String) -> Unit
) {
    // Starts from carouselAppeared. On the first showing, false then true makes the
    // AnimatedVisibility below slide the cards in. On later showings it starts true and no slide
    // plays.
    var isCarouselVisible by rememberSaveable { mutableStateOf(carouselAppeared) }
    LaunchedEffect(Unit) {
        isCarouselVisible = true
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The guard keeps the lookup into an empty route list from failing. Because the effect is
        // keyed on currentPage, the route on the current page is highlighted on first showing and
        // again after every page change.
        if (state.routes.isNotEmpty()) {
            val currentPageIndex = pagerState.currentPage
            LaunchedEffect(currentPageIndex) {
                onHighlightRoute(state.routes[currentPageIndex].id)
            }
        }

        // Scope for the animated scroll started when an off-centre card is tapped.
        val carouselScope = rememberCoroutineScope()

        // The horizontal content padding leaves room for the neighbouring pages to show at the
        // sides. The page count comes from the shared pager state.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing300),
            pageSpacing = YellowstoneTheme.spacing.spacing200
        ) { index ->
            val spot = state.routes[index]

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = Modifier.size(YellowstoneTheme.spacing.spacing100)
                )

                LabelRow(
                    icon = spot.routeTypeIcon,
                    label = spot.routeTypeLabel,
                )

                Spacer(
                    modifier = Modifier.size(YellowstoneTheme.spacing.spacing200)
                )

                // With an initial offset of the card's full width, each card slides in from the
                // right over 500 ms.
                AnimatedVisibility(
                    visible = isCarouselVisible,
                    enter = slideInHorizontally(
                        initialOffsetX = { it },
                        animationSpec = tween(500)
                    )
                ) {
                    // A tap on a card that is not the current page only scrolls to it. For
                    // example, with page 0 current, tapping page 1 scrolls there, and a second tap
                    // on page 1 forwards its route id.
                    RouteCard(spot, state.unitSystem) { routeId ->
                        if (pagerState.currentPage != index) {
                            carouselScope.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        } else {
                            onRouteClicked(routeId)
                        }
                    }
                }
            }
        }

        Spacer(
            Modifier.size(YellowstoneTheme.spacing.spacing100)
        )

        Row(
            modifier = Modifier
                .height(24.dp)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The indicator uses the same pager state, so it follows both swipes and the scrolls
            // started by list selection.
            MultiqueryInfinitePagerIndicator(
                state = pagerState
            )
        }

        Spacer(
            Modifier.size(YellowstoneTheme.spacing.spacing250)
        )
    }
}

/**
 * Shows every route as a full card in a vertical list. Each tap reports the route's index and id.
 */
@Composable
private fun SpotList(
    state: SpotState.Success,
    onSelectRoute: (Int, String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = YellowstoneTheme.spacing.spacing200,
            end = YellowstoneTheme.spacing.spacing200,
            bottom = YellowstoneTheme.spacing.spacing200,
        ),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing200)
    ) {
        // Both the list and the pager are built from state.routes, so this index is the matching
        // pager page.
        itemsIndexed(state.routes) { index, route ->
            RouteCard(
                route,
                state.unitSystem
            ) { routeId ->
                onSelectRoute(index, routeId)
            }
        }
    }
}

/**
 * Builds one route's card from its image, name, subtitle and stats. A tap reports the route's id
 * through onClick.
 */
@Composable
internal fun RouteCard(
    currentRoute: SpotContent,
    preferredUnits: UnitSystem,
    onClick: (String) -> Unit
) {
    DiscoverSharedAdventureCard(
        onClick = { onClick(currentRoute.id) },
        imageSection = {
            DiscoverImage(currentRoute.thumbnailUrl,
                if (currentRoute.isLocalExpertClassic) {
                    // The promotion chip is only given for routes flagged as local expert
                    // classics. Otherwise no chip is passed.
                    DiscoverPromotionChipDisplay(iconRes = R.drawable.ic_trophy, text = R.string.spots_local_expert_classic_label)
                } else null)
        },
        nameDescriptionStatsSection = { modifier ->
            DiscoverNameDescriptionStats(
                modifier = modifier,
                title = { DiscoverTitle(currentRoute.name) },
                descriptionAtStartFold = {
                    DiscoverSubtitle(
                        currentRoute.timeInHours != null,
                        currentRoute.routePathType?.displayName?.let { stringResource(it) },
                        currentRoute.timeInHours,
                        null,
                    )
                }
            )
        },
        discoverStats = {
            val context = LocalContext.current
            val difficulty = stringResource(currentRoute.difficulty.displayValue)
            val distance = formatDistance(currentRoute.distanceInMeters, preferredUnits, context)
            val elevationChange = formatElevationChange(currentRoute.elevationGainInMeters, preferredUnits, context)
            DiscoverIconStats(
                false,
                difficulty,
                distance,
                elevationChange,
                null
            )
        }
    )
}

/**
 * Wraps the metre value as a Distance, converts it to the chosen unit system, and formats it with
 * its unit label using the context.
 */
@Composable
private fun formatDistance(distanceInMeters: Double, unitSystem: UnitSystem, context: Context): String =
    Distance(distanceInMeters, DistanceUnit.METER)
        .convertTo(unitSystem)
        .getFormattedDistanceMajor(1)
        .getDistanceWithUnitsString(context)

/**
 * The formatting of the metre gain for the unit system is done by FormattedGain, and the result is
 * returned as a string.
 */
@Composable
private fun formatElevationChange(elevationInMeters: Double, unitSystem: UnitSystem, context: Context): String =
    FormattedGain(elevationInMeters, 0, unitSystem).format(context)
