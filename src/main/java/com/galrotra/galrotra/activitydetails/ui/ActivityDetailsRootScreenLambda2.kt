/*
 * Builds the activity details root screen: a bottom sheet scaffold that hosts a nested navigation
 * controller, plus a floating button over the sheet in portrait. While the screen is composed, it
 * hides the shared toolbar. Sheet height, the current route, a discard-prompt flag and a
 * route-initialized flag are held as Compose state. That state is passed to several launched
 * effects, which write back through the setter lambdas handed to them. Details state is passed as
 * `{ state }` lambdas, so effects and sheet content read the latest collected value rather than a
 * snapshot.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.backcountry.common.ui.custom.BackcountryBottomSheetFab
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.galrotra.activitydetails.ui.analytics.ActivityDetailsAnalyticsViewModel
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsState
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.ui.utils.isLandscapeMode

@Composable
internal fun ActivityDetailsRootScreenLambda2() {
    val context = LocalContext.current
    // The lookup is remembered per context and throws IllegalStateException when getActivity
    // returns null.
    val activity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // Activity-scoped view model shared with the host screen
    val toolbarModel = viewModel<ToolbarViewModel>(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras,
    )
    // A Unit key runs this once on entering composition; onDispose restores the toolbar whenever
    // the screen leaves composition.
    DisposableEffect(Unit) {
        toolbarModel.hideToolbar()
        onDispose {
            toolbarModel.showToolbar()
        }
    }
    // This lookup keeps a null result, and every later use goes through safe calls.
    val activityDetailsActivity = remember(context) { context.getActivity() }
    // rememberSaveable keeps the flag across configuration changes.
    var showDiscardChangePrompt by rememberSaveable { mutableStateOf(false) }
    val activityDetailsViewModel = hiltViewModel<ActivityDetailsViewModel>()
    val navHostController = rememberNavController()
    val openAerialMapBottomSheetState = rememberActivityDetailsSheetState()
    // This is true when the sheet is heading to Full, or always in landscape; for example, a
    // landscape portrait-height sheet still counts as full height.
    val isFullHeightAllowed =
        openAerialMapBottomSheetState.targetValue == YSBottomSheetHeight.Full || context.isLandscapeMode()
    val openAerialMapBottomSheetValues = openAerialMapBottomSheetState.targetValue
    // The effect is keyed on the sheet's target height, so it restarts each time the sheet heads
    // to a new height; its callback sets the discard prompt flag.
    LaunchedEffect(
        openAerialMapBottomSheetValues,
        block = activityDetailsSheetEffect(
            activityDetailsViewModel,
            isFullHeightAllowed,
            openAerialMapBottomSheetState,
            activityDetailsActivity,
        ) {
            showDiscardChangePrompt = it
        }
    )

    val analyticsViewModel: ActivityDetailsAnalyticsViewModel = hiltViewModel()

    val trailReportsActivity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // This view model is scoped to the activity, so other screens in the same activity share the
    // instance.
    val trailReportsViewModel = viewModel<TrailReportsViewModel>(
        viewModelStoreOwner = trailReportsActivity,
        extras = trailReportsActivity.defaultViewModelCreationExtras,
    )

    // Collection runs only while the lifecycle is at least STARTED.
    val state: ActivityDetailsState by activityDetailsViewModel.state.collectAsStateWithLifecycle()

    // The lambda is remembered so BackHandler and the footer share one instance until a key
    // changes. On the OVERVIEW route, the view model is told first. When the nested graph has
    // nothing to pop, the fragment back stack is popped instead.
    val backAction = remember(navHostController, activityDetailsViewModel, activityDetailsActivity) {
        {
            if (navHostController.currentBackStackEntry?.destination?.route == ActivityDetailsDestinations.OVERVIEW.routeName) {
                activityDetailsViewModel.popOverviewScreen()
            }
            if (!navHostController.popBackStack()) {
                activityDetailsActivity?.supportFragmentManager?.popBackStack()
            }
            Unit
        }
    }
    BackHandler(onBack = backAction)

    ViewModelObservablesSetup(activityDetailsActivity, activityDetailsViewModel)

    // Holds the last route reported by the back stack effect; it is null until the first report.
    var curRouteState by rememberSaveable { mutableStateOf<String?>(null) }
    LaunchedEffect(
        Unit,
        block = activityDetailsBackStackEffect(
            navHostController,
            setCurrentRoute = { curRouteState = it },
            activityDetailsViewModel,
            context,
            { state },
        )
    )

    val routeName = ActivityDetailsDestinations.OVERVIEW.routeName
    // The edit button shows only on the OVERVIEW route; a null route gives false.
    val shouldShowEditButton = curRouteState == routeName

    var routeHasBeenInitialized by rememberSaveable { mutableStateOf(false) }
    // The effect is keyed on the flag, so it reruns each time the flag flips, including when sheet
    // content sets it.
    LaunchedEffect(
        routeHasBeenInitialized,
        block = activityDetailsRouteEffect(
            openAerialMapBottomSheetState,
            routeHasBeenInitialized,
            { routeHasBeenInitialized = it },
            { showDiscardChangePrompt = it },
        )
    )

    val shouldResetUi = state.uiRequiresReset
    // The effect restarts whenever uiRequiresReset changes value.
    LaunchedEffect(
        shouldResetUi,
        block = activityDetailsResetEffect(
            navHostController,
            routeName,
            openAerialMapBottomSheetState,
            activityDetailsViewModel,
            { state },
            { routeHasBeenInitialized = it },
            { showDiscardChangePrompt = it },
        )
    )

    Box(contentAlignment = Alignment.BottomCenter) {
        YSBottomSheetScaffold(
            sheetState = openAerialMapBottomSheetState,
            sheetPeekHeight = !isFullHeightAllowed,
            headerSpacing = 1f,
            sheetContent = bottomSheetContent1(
                navHostController,
                openAerialMapBottomSheetState,
                activityDetailsViewModel,
                analyticsViewModel,
                trailReportsViewModel,
                { routeHasBeenInitialized = it },
                backAction,
            ),
            sheetFooterContent = bottomSheetContent2(
                shouldShowEditButton,
                backAction,
                analyticsViewModel,
                { state },
                activityDetailsActivity,
                activityDetailsViewModel,
                context,
                trailReportsViewModel,
            ),
        )
        // The FAB requires portrait, a sheet not heading to Hidden, and the OVERVIEW route; for
        // example, landscape alone hides it.
        if (!context.isLandscapeMode() &&
            openAerialMapBottomSheetState.targetValue != YSBottomSheetHeight.Hidden &&
            shouldShowEditButton
        ) {
            BackcountryBottomSheetFab(
                sheetState = openAerialMapBottomSheetState,
                fabText = stringResource(R.string.activity_details_route_content_type),
            )
        }
    }
}
