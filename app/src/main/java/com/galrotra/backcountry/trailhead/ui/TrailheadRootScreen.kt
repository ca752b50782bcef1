/*
 * Compose UI for the trailhead flow: a root screen that hides the activity toolbar and highlights
 * the trailhead while it is in composition, and a bottom sheet that hosts a nested navigation
 * graph with a shared toolbar header. The sheet's target height drives three things: the
 * card-height callback, the visibility of the floating button, and leaving the flow by popping the
 * main activity's fragment back stack. A saved flag tells a temporary hide apart from a real
 * dismissal. Destination screens such as AllRoutesScreen push their header content upward through
 * a callback.
 */
package com.galrotra.backcountry.trailhead.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryBottomSheetFab
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeader
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderState
import com.galrotra.backcountry.common.ui.routes.RouteListScreen
import com.galrotra.backcountry.common.ui.routes.RouteListScreenData
import com.galrotra.backcountry.common.ui.util.rememberBackcountryYSBottomSheetState
import com.galrotra.backcountry.common.ui.util.toRoutesUiLabel
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.backcountry.trailhead.ui.routes.TrailheadAllRoutesViewModel
import com.galrotra.backcountry.trailhead.ui.state.TrailheadNavDestinations
import com.galrotra.backcountry.trailhead.util.TrailheadConsts
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import kotlinx.coroutines.launch

/**
 * Renders the route list for one trailhead and reports a formatted title and subtitle to the
 * header through onToolbarDataLoaded. Route taps are forwarded unchanged to openSummerRoute or
 * openSkiRoute.
 */
@Composable
internal fun AllRoutesScreen(
    navEntry: NavBackStackEntry,
    onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    openSummerRoute: (NearbyTrailQueryDependencies) -> Unit,
    openSkiRoute: (GuideBookNavigation) -> Unit
) {
    // The trailhead name comes from the typed AllRoutes route arguments of this entry.
    val trailheadName = navEntry
        .toRoute<TrailheadNavDestinations.AllRoutes>()
        .trailheadName

    // hiltViewModel uses the current LocalViewModelStoreOwner. Inside a NavHost destination that
    // owner is this back stack entry, so the view model lives as long as the AllRoutes entry stays
    // on the back stack.
    val viewModel = hiltViewModel<TrailheadAllRoutesViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
    val vmState by viewModel.state.collectAsStateWithLifecycle()

    // The title embeds the label of the current map mode, so switching modes changes this string
    // and re-runs the header effect below.
    val toolbarTitle = stringResource(
        id = R.string.trailhead_all_routes_toolbar_title_placeholder,
        vmState.currentMode.toRoutesUiLabel()
    )

    val toolbarSubtitle = stringResource(
        id = R.string.trailhead_toolbar_subtitle_from_placeholder,
        trailheadName
    )

    // Keyed on both formatted strings, so the header is sent on first composition and again only
    // when either string changes, not on every recomposition.
    LaunchedEffect(toolbarTitle, toolbarSubtitle) {
        onToolbarDataLoaded(
            BackcountryToolbarHeaderContent(
                title = toolbarTitle,
                subtitle = toolbarSubtitle
            )
        )
    }

    // Both origin values tag favorite and guidebook actions started from this list as coming from
    // the trailhead flow.
    RouteListScreen(
        RouteListScreenData(
            isOnline = vmState.isOnline,
            mapMode = vmState.currentMode,
            content = vmState.routesByActivity,
            favoriteOrigin = TrailheadConsts.routeFavoriteOrigin,
            guidebookOrigin = Origin.TRAILHEAD
        ),
        openSummerRoute = openSummerRoute,
        openSkiRoute = openSkiRoute
    )
}

/**
 * Ties the activity-scoped toolbar and the trailhead highlight to the time this screen spends in
 * composition. It passes the view model's keys and callbacks to the bottom sheet.
 */
@Composable
fun TrailheadRootScreen() {
    val trailheadViewModel: TrailheadViewModel = hiltViewModel()

    val context = LocalContext.current
    // Resolved once per context. Composition fails with an error when no Activity can be found,
    // because the toolbar view model below needs it as its owner.
    val activity = remember(context) {
        context.getActivity() ?: error("Can't find activity")
    }

    // Scoped to the activity instead of this screen, so it is the instance shared at activity
    // level rather than a new one.
    val toolbarViewModel: ToolbarViewModel = viewModel(viewModelStoreOwner =  activity)

    // Keyed on Unit, so the toolbar is hidden once on entry and shown again only when this screen
    // leaves composition.
    DisposableEffect(Unit) {
        toolbarViewModel.hideToolbar()
        onDispose { toolbarViewModel.showToolbar() }
    }

    // The DisposableEffect block must return a dispose result. TrailheadHighlightDisposable
    // supplies it and runs when this screen leaves composition.
    DisposableEffect(Unit) {
        trailheadViewModel.highlightTrailhead()
        TrailheadHighlightDisposable(trailheadViewModel)
    }

    TrailheadBottomSheet(
        keys = trailheadViewModel.trailheadKeys,
        onTrailheadIdChange = trailheadViewModel::updateTrailheadId,
        onCardHeightChanged = trailheadViewModel::onCardHeightChanged
    )
}

/**
 * Bottom sheet hosting the trailhead navigation graph together with its toolbar header.
 * Notifies the parent when the card height changes.
 * @param keys The keys identifying the trailhead
 * @param onTrailheadIdChange The trailhead id that should be set when switching between trailheads
 * @param onCardHeightChanged Callback to notify when card height changes (expanded = full height, collapsed = peek/hidden)
 */
@Composable
private fun TrailheadBottomSheet(
    keys: TrailheadKeys?,
    onTrailheadIdChange: (String) -> Unit,
    onCardHeightChanged: (isExpanded: Boolean) -> Unit
) {
    val sheetState = rememberBackcountryYSBottomSheetState()
    // rememberSaveable keeps the flag across configuration changes. It separates a hide started by
    // hideTemporarily from a hide that should close the flow.
    var isSheetHidingTemporarily by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // May be null, in which case exitFlow does nothing because of the safe calls.
    val mainActivity = remember(context) { context.findMainActivity() }

    // Remembered per activity so the same lambda instance is passed down on every recomposition.
    val exitFlow: () -> Unit = remember(mainActivity) {
        { mainActivity?.supportFragmentManager?.popBackStack() }
    }

    // Report sheet height changes and leave the flow once the sheet is hidden for good
    LaunchedEffect(sheetState.targetValue) {
        // Only Full counts as expanded; Hidden and the peek height both report false.
        val isExpanded = sheetState.targetValue == YSBottomSheetHeight.Full
        onCardHeightChanged(isExpanded)

        with(sheetState) {
            // If the user drags the sheet to Hidden while the flag is false, exitFlow runs. If
            // hideTemporarily set the flag first, the same Hidden target keeps the flow open.
            if (targetValue == YSBottomSheetHeight.Hidden && !isSheetHidingTemporarily) {
                exitFlow()
            }
        }
    }

    val navController = rememberNavController()
    val toolbarData = remember { mutableStateOf<BackcountryToolbarHeaderContent?>(null) }

    val currentEntry by navController.currentBackStackEntryAsState()
    // True only when the current destination is Overview. This also drives the back arrow in the
    // header.
    val shouldShowFab = currentEntry?.destination?.hasRoute<TrailheadNavDestinations.Overview>() == true
    // restore peek height if the sheet was hidden temporarily
    LaunchedEffect(Unit) {
        // Runs once when the sheet enters composition. If a temporary hide was saved, it restores
        // the peek height and clears the flag, so a later hide closes the flow again.
        if (isSheetHidingTemporarily) {
            sheetState.peek()
            isSheetHidingTemporarily = false
        }
    }

    // This scope is cancelled when the sheet leaves composition. The content receives it so its
    // callbacks can launch suspending sheet calls.
    val scope = rememberCoroutineScope()
    val hideTemporarily = remember(sheetState) {
        suspend {
            // The flag must be set before hide() starts. Otherwise the targetValue effect would
            // see Hidden with the flag still false and call exitFlow.
            isSheetHidingTemporarily = true
            sheetState.hide()
        }
    }

    // BottomCenter places the floating button at the bottom edge above the sheet.
    Box(contentAlignment = Alignment.BottomCenter) {
        // Sheet gestures are off while the target is Full, so dragging at full height does not
        // move the sheet. The header falls back to an empty title until a destination reports its
        // content. It shows the back arrow on Overview and AllRoutes and routes that arrow through
        // the back-press dispatcher.
        YSBottomSheetScaffold(
            sheetState = sheetState,
            sheetGesturesEnabled = sheetState.targetValue != YSBottomSheetHeight.Full,
            maxHeightFraction = 1f,
            sheetContent = {
                TrailheadBottomSheetContent(
                    trailheadKeys = keys,
                    navController = navController,
                    exitFlow = exitFlow,
                    sheetState = sheetState,
                    updateTrailheadId = onTrailheadIdChange,
                    localScope = scope,
                    hideSheetTemporarily = hideTemporarily,
                    mainActivity = mainActivity,
                    toolbarData = toolbarData,
                )
            },
            header = {
                val onBackPressedDispatcher =
                    LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                val content = toolbarData.value ?: BackcountryToolbarHeaderContent("")

                BackcountryToolbarHeader(
                    state = BackcountryToolbarHeaderState(
                        shouldShowBackArrow = shouldShowFab || currentEntry?.destination?.hasRoute<TrailheadNavDestinations.AllRoutes>() == true,
                        shouldShowCloseButton = false,
                        showSelectorMenu = content.selectorMenuItems.isNotEmpty(),
                        showOverflowMenu = content.overflowMenuItems.isNotEmpty()
                    ),
                    content = content,
                    onBack = {
                        onBackPressedDispatcher?.onBackPressed()
                    }
                )
            }
        )

        // Hidden while the sheet is heading to Hidden, even before the animation finishes, and on
        // every destination other than Overview.
        if (sheetState.targetValue != YSBottomSheetHeight.Hidden && shouldShowFab) {
            BackcountryBottomSheetFab(
                sheetState = sheetState,
                contentType = stringResource(R.string.trailhead_content_type)
            )
        }
    }
}

/**
 * Declares the trailhead graph, starting at Empty. Overview gets both sheet-size flags and the
 * navController; AllRoutes gets only the header and route-opening callbacks.
 */
@Composable
internal fun TrailheadNavHost(
    trailheadKeys: TrailheadKeys?,
    navController: NavHostController,
    exitFlow: () -> Unit,
    isSheetShrunk: Boolean,
    isSheetFullHeight: Boolean,
    updateTrailheadId: (String) -> Unit,
    updateToolbarData: (BackcountryToolbarHeaderContent) -> Unit,
    zoomAndQueryNearbyTrail: (NearbyTrailQueryDependencies) -> Unit,
    openGuideBook: (GuideBookNavigation) -> Unit,
    setRouteBuilderFragment: (ONXPoint) -> Unit,
) {
    // route = Root::class gives the graph itself a typed route of its own.
    NavHost(
        navController = navController,
        startDestination = TrailheadNavDestinations.Empty,
        modifier = Modifier.fillMaxSize(),
        route = TrailheadNavDestinations.Root::class
    ) {
        // Empty gets exitFlow so it can leave the flow itself.
        composable<TrailheadNavDestinations.Empty> { entry ->
            TrailheadNavHostEntryContent(
                trailheadKeys = trailheadKeys,
                exitFlow = exitFlow,
                navController = navController,
                backStackEntry = entry
            )
        }
        // TrailheadOverviewRouteContent returns a composable lambda with an AnimatedContentScope
        // receiver. It is invoked at once with this scope and the entry, and isSheetShrunk decides
        // whether the spatial interaction area is shown.
        composable<TrailheadNavDestinations.Overview> { entry ->
            TrailheadOverviewRouteContent(
                isSheetFullHeight = isSheetFullHeight,
                showSpatialInteractionArea = isSheetShrunk,
                updateTrailheadId = updateTrailheadId,
                onToolbarDataLoaded = updateToolbarData,
                openSummerRoute = zoomAndQueryNearbyTrail,
                openSkiRoute = openGuideBook,
                navController = navController,
                openRouteBuilder = setRouteBuilderFragment,
            )(this, entry)
        }
        // Same pattern as Overview, with the lambda invoked directly on this scope and entry, but
        // without sheet flags, navController or the route builder.
        composable<TrailheadNavDestinations.AllRoutes> { entry ->
            TrailheadAllRoutesContent(
                onToolbarDataLoaded = updateToolbarData,
                openSummerRoute = zoomAndQueryNearbyTrail,
                openSkiRoute = openGuideBook,
            )(this, entry)
        }
    }
}
