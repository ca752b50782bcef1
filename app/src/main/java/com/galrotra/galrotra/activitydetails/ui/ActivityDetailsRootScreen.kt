/*
 * Shows a route's details as a bottom-sheet card: a toolbar header with an overflow menu and a
 * favorite bookmark, above a nested navigation graph of detail sections. The root composable gets
 * an activity-scoped ActivityDetailsViewModel. It routes the model's one-shot actions to activity
 * listeners and dialogs, and passes the model's callbacks to the header and the NavHost. Sheet
 * height and navigation are linked through shared lambdas: adding a trail report calls halfExpand,
 * viewing the map calls peek, and back either pops a section or calls peek. The header reads the
 * model state through collectAsState, so it recomposes whenever that state changes.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Directions
import androidx.compose.material.icons.outlined.DownloadForOffline
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeader
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderState
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryOverflowMenuItem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.galrotra.activitydetails.nearby.ui.ActivityDetailsNearby
import com.galrotra.galrotra.activitydetails.overview.ui.ActivityDetailsOverview
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsRootScreenAction
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsState
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.favorite.ui.FavoriteBikeRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.favorite.ui.FavoriteHikeRouteBookmark
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.featurequery.reporterror.util.showErrorReportInFlightToast
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.R as UiR
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheet
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The route's card; [openTrailReports] opens it on the route's trail reports. */
@Composable
fun ActivityDetailsRootScreen(openTrailReports: Boolean = false) {
    // Everything below, including the header, menu and sections, reads colors and spacing from
    // this theme.
    YellowstoneTheme(colors = provideYSColors()) {
        // Fails immediately if the composable is not hosted in a ComponentActivity, including when
        // the context leads to no activity.
        val activity = LocalContext.current.getActivity() as ComponentActivity
        // Scoping the view model to the activity rather than the nearest owner makes every
        // composable that asks the same activity share one instance, and the instance outlives
        // this composable's composition.
        val model: ActivityDetailsViewModel = viewModel(viewModelStoreOwner = activity)
        // Called on every composition, but its effects are keyed on Unit, so the action collector
        // and the trail-report refresh start only once per entry into composition.
        ViewModelObservablesSetup(activity, model)

        val navController = rememberNavController()
        // Starts at Min; the detent for each height is chosen in
        // rememberActivityDetailsSheetState.
        val sheetState = rememberActivityDetailsSheetState()
        LaunchedEffect(Unit) {
            // Once the card's graph is set, on its first screen (a restored card keeps its own)
            if (openTrailReports && navController.currentBackStackEntryFlow.first().destination.route == ActivityDetailsDestinations.OVERVIEW.routeName) {
                // Pushing on top of OVERVIEW leaves OVERVIEW as the previous entry, so back from
                // trail reports pops to the overview instead of calling peek.
                navController.navigate(ActivityDetailsDestinations.TRAIL_REPORTS.routeName)
            }
        }
        // The sheet calls suspend, and click handlers are not coroutines, so they run on the
        // activity's lifecycleScope; that scope ends only with the activity, so leaving
        // composition does not cancel a running sheet change.
        val addTrailReport: () -> Unit = { activity.lifecycleScope.launch { sheetState.halfExpand() } }
        val tryViewMap: () -> Unit = { activity.lifecycleScope.launch { sheetState.peek() } }
        // The || short-circuits, so popBackStack is never tried at the start destination; peek
        // also runs if a pop is attempted but returns false.
        val onBackPressed: () -> Unit = {
            activity.lifecycleScope.launch {
                // With no previous entry, i.e. at the start destination, nothing is popped;
                // back then collapses the sheet to Min instead of leaving the graph.
                if (navController.previousBackStackEntry == null || !navController.popBackStack()) sheetState.peek()
            }
        }

        // The header lambda reads the model on each header recomposition; the trailing lambda is
        // the sheet body that holds the section graph.
        YSBottomSheet(
            state = sheetState,
            header = {
                ActivityDetailsHeader(
                    model.state.collectAsState().value,
                    model.canHeaderShare(),
                    model.canHeaderCreateOfflineMap(),
                    model.currentDestination.value != null,
                    model::popOverviewScreen,
                    { model.shareUrl(activity) },
                    model::onCreateOfflineMap,
                    { model.onGetDirections(activity.isLandscapeMode()) },
                    addTrailReport,
                    model::onImproveRoute,
                )
            },
        ) {
            // Every model callback is passed as a function reference, so the sections report to
            // the model without holding it.
            ActivityDetailsNavHost(
                controller = navController,
                state = sheetState,
                updateActivityInfo = model::onActivityDetailsInfoUpdated,
                updateToolbarText = model::onToolbarTextUpdated,
                onSectionOpened = model::onSectionOpened,
                addTrailReport = addTrailReport,
                tryViewMap = tryViewMap,
                onBackPressed = onBackPressed,
            )
        }
    }
}

/**
 * Maps ActivityDetailsState onto the shared toolbar header: the back arrow clears state through
 * clearState, and the third header-state flag is always false here. The favorite slot is filled
 * only when both state.type and state.favoriteEvent are non-null, and is null otherwise.
 */
@Composable
private fun ActivityDetailsHeader(
    state: ActivityDetailsState,
    canShare: Boolean,
    canCreateOfflineMap: Boolean,
    doNavigationChoiceDisabled: Boolean,
    clearState: () -> Unit,
    shareActivity: () -> Unit,
    downloadMapForOffline: () -> Unit,
    showNavigationChoice: () -> Unit,
    addTrailReport: () -> Unit,
    improveRoute: () -> Unit,
) {
    // One saveable flag is shared by the header and every menu item, so it survives configuration
    // changes and each item can close the menu.
    val isMenuVisible = rememberSaveable { mutableStateOf(false) }
    // The title falls back to an empty string when toolbarData is null, while the subtitle stays
    // null and is handed on as null.
    BackcountryToolbarHeader(
        headerState =
            BackcountryToolbarHeaderState(
                canShare,
                canCreateOfflineMap,
                false,
                doNavigationChoiceDisabled,
            ),
        title = state.toolbarData?.title.orEmpty(),
        onBackPressed = clearState,
        isMenuVisible = isMenuVisible,
        subtitle = state.toolbarData?.subtitle,
        favoriteComposable =
            state.type?.let { type ->
                state.favoriteEvent?.let { event ->
                    { ActivityDetailsFavorite(state.id, type, event) }
                }
            },
        menuItemsList = {
            MenuItemList(
                state = isMenuVisible,
                id = state.id,
                canAddTrailReport = !state.isBasicUser,
                shareActivity = shareActivity,
                downloadMapForOffline = downloadMapForOffline,
                showNavigationChoice = showNavigationChoice,
                addTrailReport = addTrailReport,
                improveRoute = improveRoute,
            )
        },
    )
}

/**
 * Builds the card's sheet state, opening at Min, with a detent mapper that turns each
 * YSBottomSheetHeight into a fraction.
 */
@Composable
private fun rememberActivityDetailsSheetState(): YSBottomSheetState {
    // Captured so the mapper checks orientation each time it runs rather than once at creation.
    val context = LocalContext.current
    return rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Min,
        detentMapper = { state ->
            when (state) {
                // Hidden is the only height mapped to 0.
                YSBottomSheetHeight.Hidden -> 0.0f
                // Min and Mid share a detent, 1f in landscape and .45f in portrait, so moving
                // between them does not change the fraction.
                YSBottomSheetHeight.Min,
                YSBottomSheetHeight.Mid,
                ->
                    if (context.isLandscapeMode()) {
                        1f
                    } else {
                        .45f
                    }

                // Full is 1f in both orientations, so in landscape Min, Mid and Full all map to
                // the same value.
                YSBottomSheetHeight.Full -> 1f
            }
        },
    )
}

/**
 * Fills the overflow menu in a fixed order: share, divider, offline map, directions, divider, add
 * trail report, divider, feedback. Every item gets the same visibility state.
 */
@Composable
private fun MenuItemList(
    state: MutableState<Boolean>,
    id: String,
    canAddTrailReport: Boolean,
    shareActivity: () -> Unit,
    downloadMapForOffline: () -> Unit,
    showNavigationChoice: () -> Unit,
    addTrailReport: () -> Unit,
    improveRoute: () -> Unit,
) {
    // Share is enabled only for an id that is not blank, so "" or "   " greys it out.
    BackcountryOverflowMenuItem(
        isMenuVisible = state,
        title = stringResource(R.string.activity_details_overflow_menu_share),
        icon = Icons.Default.Share,
        enabled = id.isNotBlank(),
        onClick = shareActivity,
    )

    HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)

    // The offline map, directions and feedback items pass no enabled flag, so their enabled state
    // is whatever the menu item defaults to.
    BackcountryOverflowMenuItem(
        isMenuVisible = state,
        title = stringResource(R.string.activity_details_overflow_menu_offline_map),
        icon = Icons.Outlined.DownloadForOffline,
        onClick = downloadMapForOffline,
    )

    BackcountryOverflowMenuItem(
        isMenuVisible = state,
        title = stringResource(R.string.activity_details_overflow_menu_directions),
        icon = Icons.Outlined.Directions,
        onClick = showNavigationChoice,
    )

    HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)

    // Gated by canAddTrailReport, which the header sets to true only for users who are not basic.
    BackcountryOverflowMenuItem(
        isMenuVisible = state,
        title = stringResource(R.string.activity_details_overflow_menu_add_trail_report),
        icon = painterResource(UiR.drawable.ic_add_map_ugc),
        enabled = canAddTrailReport,
        onClick = addTrailReport,
    )

    HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)

    BackcountryOverflowMenuItem(
        isMenuVisible = state,
        title = stringResource(R.string.activity_details_overflow_menu_feedback),
        icon = Icons.Outlined.Sms,
        onClick = improveRoute,
    )
}

/**
 * Connects the model's action flow to the activity's listeners, the navigation dialog view model
 * and toasts. It also triggers one trail-report refresh.
 */
@Composable
private fun ViewModelObservablesSetup(
    activity: ComponentActivity?,
    model: ActivityDetailsViewModel,
) {
    val context = LocalContext.current
    // Resolves the activity again from the context, once per context, and throws if none is found;
    // the two view models below use it as their owner.
    val appCompatActivity = remember(context) { context.getActivity() ?: error("Can't find activity") }
    // Scoped to the activity, so the dialog shown here goes through the same instance that other
    // users of this activity share.
    val navigationDialogsViewModel: NavigationDialogsViewModel = viewModel(viewModelStoreOwner = appCompatActivity)
    val trailReportsViewModel: TrailReportsViewModel = viewModel(viewModelStoreOwner = appCompatActivity)
    // Remembered without a key, so the listener is resolved once; if the activity does not
    // implement ProvidesQueryCardInteractionListener, it stays null and the offline-map and
    // improve-route actions do nothing.
    val listener = remember { (activity as? ProvidesQueryCardInteractionListener)?.provideQueryCardInteractionListener() }
    val lifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(Unit) {
        launch {
            // Collection runs only while the lifecycle is at least STARTED; it is cancelled on
            // stop and starts again with a fresh collect on the next start.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.action.collect { action ->
                    when (action) {
                        is ActivityDetailsRootScreenAction.CreateOfflineMap -> {
                            // The center point goes to the listener with "query_card" as the
                            // source string.
                            listener?.onSaveOffline(action.centerPoint, "query_card")
                        }

                        is ActivityDetailsRootScreenAction.ImproveRoute -> {
                            // Forwards the layer info list and the query point carried by the
                            // action.
                            listener?.onReportError(action.data.layerInfoList, action.data.queryPoint)
                        }

                        // ShowReportInFlightMessage carries no data, so it is matched by equality
                        // instead of with is.
                        ActivityDetailsRootScreenAction.ShowReportInFlightMessage -> {
                            context.showErrorReportInFlightToast()
                        }

                        is ActivityDetailsRootScreenAction.ShowUserNavDialog -> {
                            // The origin is passed both inside navigationData and as a separate
                            // argument.
                            navigationDialogsViewModel.showUserNavChoiceDialog(action.navigationData, action.navigationData.origin)
                        }

                        is ActivityDetailsRootScreenAction.ZoomPreviousTrail -> {
                            // Does nothing when the activity is null or
                            // asTrailsInteractionListener returns null.
                            activity?.asTrailsInteractionListener()?.zoomNearbyTrail(action.nearbyTrailDeps)
                        }
                    }
                }
            }
        }
    }

    // A separate effect, so the refresh runs once on entering composition, whatever the lifecycle
    // state, and does not wait for the collector.
    LaunchedEffect(Unit) {
        trailReportsViewModel.refreshTrailReportsForRichContentPlace()
    }
}

/**
 * Declares the card's own graph, routed "activity_details_root" and starting at OVERVIEW. It turns
 * each section link on the overview into a navigate call.
 */
@Composable
private fun ActivityDetailsNavHost(
    controller: NavHostController,
    state: YSBottomSheetState,
    updateActivityInfo: (String, ActivityDetailsActivity, AnalyticsEvent.FavoriteAddOrRemove) -> Unit,
    updateToolbarText: (String, String?) -> Unit,
    onSectionOpened: (BackcountryQueryCardSection) -> Unit,
    addTrailReport: () -> Unit,
    tryViewMap: () -> Unit,
    onBackPressed: () -> Unit,
) {
    NavHost(
        navController = controller,
        startDestination = ActivityDetailsDestinations.OVERVIEW.routeName,
        modifier = Modifier.fillMaxSize(),
        route = "activity_details_root",
    ) {
        composable(ActivityDetailsDestinations.OVERVIEW.routeName) {
            // Read inside the destination, so the scrim and closeMapHeight follow the orientation
            // on each recomposition.
            val isLandscapeMode = LocalContext.current.isLandscapeMode()
            // Omit the gradient scrim in portrait while the sheet is at its Min or Mid height
            val omitGradientScrim =
                !isLandscapeMode &&
                    setOf(YSBottomSheetHeight.Min, YSBottomSheetHeight.Mid).contains(state.targetValue)
            // Most section links navigate first and then report the section to onSectionOpened.
            // The publisher link instead sets the toolbar to the given text with a null subtitle,
            // and the local-expert link reports nothing.
            ActivityDetailsOverview(
                omitGradientScrim,
                updateActivityInfo,
                updateToolbarText,
                publisher = { toolbarText ->
                    controller.navigate(ActivityDetailsDestinations.ATTRIBUTION.routeName)
                    updateToolbarText(toolbarText, null)
                },
                localExpert = {
                    controller.navigate(ActivityDetailsDestinations.LOCAL_EXPERT.routeName)
                },
                addTrailReport = addTrailReport,
                trailReports = {
                    controller.navigate(ActivityDetailsDestinations.TRAIL_REPORTS.routeName)
                    onSectionOpened(BackcountryQueryCardSection.TRAIL_REPORTS)
                },
                weather = {
                    controller.navigate(ActivityDetailsDestinations.WEATHER.routeName)
                    onSectionOpened(BackcountryQueryCardSection.WEATHER)
                },
                reviews = {
                    controller.navigate(ActivityDetailsDestinations.COMMENTS.routeName)
                    onSectionOpened(BackcountryQueryCardSection.REVIEWS)
                },
                tryViewMap = tryViewMap,
                onNearbyRoutesClick = {
                    controller.navigate(ActivityDetailsDestinations.NEARBY_ROUTES.routeName)
                    onSectionOpened(BackcountryQueryCardSection.NEARBY_ROUTES)
                },
                onBackPressed = onBackPressed,
                closeMapHeight =
                    if (isLandscapeMode) {
                        // In landscape the close-map height is a single spacing200.
                        YellowstoneTheme.spacing.spacing200
                    } else {
                        // In portrait it is the sum of spacing400, spacing600 and spacing400.
                        YellowstoneTheme.spacing.spacing400 + YellowstoneTheme.spacing.spacing600 + YellowstoneTheme.spacing.spacing400
                    },
            )
        }

        // The attribution, local expert, trail reports, weather and comments sections take no
        // parameters from this graph.
        composable(
            ActivityDetailsDestinations.ATTRIBUTION.routeName,
        ) {
            ActivityDetailsForPublisher()
        }

        composable(
            ActivityDetailsDestinations.LOCAL_EXPERT.routeName,
        ) {
            ActivityDetailsForLocalExpert()
        }

        composable(
            ActivityDetailsDestinations.TRAIL_REPORTS.routeName,
        ) {
            ActivityDetailsForTrailReports()
        }

        composable(
            ActivityDetailsDestinations.WEATHER.routeName,
        ) {
            ActivityDetailsForWeather()
        }

        composable(
            ActivityDetailsDestinations.COMMENTS.routeName,
        ) {
            ActivityDetailsForComments()
        }

        composable(
            ActivityDetailsDestinations.NEARBY_ROUTES.routeName,
        ) {
            // Nearby routes is the only section besides the overview that receives the map
            // callback.
            ActivityDetailsNearby(
                tryViewMap = tryViewMap,
            )
        }
    }
}

/**
 * Chooses the bookmark for the activity type: hikes get the hike-route bookmark and MTB gets the
 * bike-route bookmark.
 */
@Composable
private fun ActivityDetailsFavorite(
    id: String,
    activity: ActivityDetailsActivity,
    remove: AnalyticsEvent.FavoriteAddOrRemove,
) {
    // The bookmark is held at exactly 24dp whatever size its parent offers.
    val modifier = Modifier.requiredSize(24.dp)
    // Both bookmarks are filled with the theme's primary icon color.
    val fill = YellowstoneTheme.colors.iconPrimary
    when (activity) {
        ActivityDetailsActivity.HIKE -> FavoriteHikeRouteBookmark(modifier, id, remove, fill)
        ActivityDetailsActivity.MTB -> FavoriteBikeRouteBookmark(modifier, id, remove, fill)
    }
}
