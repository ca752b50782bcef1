/*
 * Builds the trailhead overview destination by feeding the overview ViewModel's state into
 * TrailheadOverviewScreen, along with callbacks the screen fires. Screen events go three ways: to
 * the overview ViewModel (retry, focus, highlight, directions, map mode), to the analytics
 * ViewModel (share, coordinates, sections, feedback), or to the constructor callbacks and
 * navController to leave the screen. Each of the four route-leaving callbacks clears the
 * highlighted route first. Launching navigation goes through the activity-scoped dialog ViewModel
 * before the overview ViewModel is notified.
 */
package com.galrotra.backcountry.trailhead.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewScreen
import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel
import com.galrotra.backcountry.trailhead.ui.state.TrailheadNavDestinations
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.NavigateToPoint
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Nav graph destination for the trailhead overview screen.
 *
 * Wires the route callbacks ([updateTrailheadId], [onToolbarDataLoaded]) to [TrailheadOverviewScreen].
 * The overview and analytics ViewModels are obtained via [hiltViewModel], while the
 * [NavigationDialogsViewModel] is scoped to the hosting activity.
 */
internal class TrailheadOverviewRouteContent(
    private val isSheetFullHeight: Boolean,
    private val showSpatialInteractionArea: Boolean,
    private val updateTrailheadId: (String) -> Unit,
    private val onToolbarDataLoaded: (BackcountryToolbarHeaderContent) -> Unit,
    private val openSummerRoute: (NearbyTrailQueryDependencies) -> Unit,
    private val openSkiRoute: (GuideBookNavigation) -> Unit,
    private val navController: NavHostController,
    private val openRouteBuilder: (ONXPoint) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        val analyticsViewModel: TrailheadAnalyticsViewModel = hiltViewModel()
        val viewModel: TrailheadOverviewViewModel = hiltViewModel()
        // Collection follows the lifecycle, so updates pause while the screen is below STARTED.
        // state.value is read in the screen call, so each new value recomposes the screen.
        val state = viewModel.state.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Keyed on the context so the activity lookup reruns only when the context changes; a
        // context with no activity throws.
        val activity = remember(context) {
            context.getActivity() ?: error("Can't find activity")
        }
        // Passing the activity as owner makes destinations hosted by that activity share one
        // dialog ViewModel instance. Its state is therefore not cleared when this back-stack entry
        // is popped.
        val navigationDialogsViewModel = viewModel<NavigationDialogsViewModel>(activity)

        // This value is read on each recomposition and captured by the onGetDirections lambda, so
        // directions use the orientation from the latest recomposition.
        val isLandscapeMode = LocalContext.current.isLandscapeMode()

        // Runs on first composition and again whenever the sheet-height flag changes, passing the
        // new value and the overview ViewModel to the helper. A run still in progress is cancelled
        // when the key changes.
        LaunchedEffect(isSheetFullHeight) {
            clearHighlightedRouteIfFullHeight(isSheetFullHeight, viewModel)
        }

        TrailheadOverviewScreen(
            state = state.value,
            showSpatialInteractionArea = showSpatialInteractionArea,
            onTrailheadIdLoaded = updateTrailheadId,
            retryFetchingTrailhead = RetryFetchingCallback(viewModel),
            onToolbarDataLoaded = onToolbarDataLoaded,
            focusTrailhead = FocusTrailheadCallback(viewModel),
            highlightRoute = HighlightRouteCallback(viewModel),
            onGetDirections = { viewModel.onGetDirections(isLandscapeMode) },
            launchNavigation = { navPoint: NavigateToPoint ->
                navigationDialogsViewModel.showUserNavChoiceDialog(navPoint, navPoint.origin)
                viewModel.onNavigationLaunched()
            },
            onShareLinkRequested = { publicId -> analyticsViewModel.onShareLinkRequested(publicId) },
            onCoordinatesCopied = analyticsViewModel::onCoordinatesCopied,
            onSectionViewed = analyticsViewModel::onSectionViewed,
            onFeedbackInitiated = OnFeedbackLaunchedCallback(analyticsViewModel),
            openSummerRoute = { route ->
                viewModel.clearHighlightedRoute()
                openSummerRoute.invoke(route)
            },
            openSkiRoute = { route ->
                viewModel.clearHighlightedRoute()
                openSkiRoute.invoke(route)
            },
            viewAllRoutes = { trailheadId, trailheadName ->
                viewModel.clearHighlightedRoute()
                navController.navigate(TrailheadNavDestinations.AllRoutes(trailheadId, trailheadName))
            },
            createRoute = { trailheadPoint ->
                viewModel.clearHighlightedRoute()
                openRouteBuilder(trailheadPoint)
            },
            changeActivity = ChangeMapModeCallback(viewModel),
            bottomPadding = YellowstoneTheme.spacing.spacing400 +
                YellowstoneTheme.spacing.spacing600 +
                YellowstoneTheme.spacing.spacing400,
        )
    }
}
