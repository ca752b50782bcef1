/*
 * Hosts the ski tour details screen as a bottom sheet, with a navigation host inside it and a
 * toolbar as its header. While it is shown it hides the activity-scoped toolbar, and it restores
 * it when it leaves composition. State collected from the details view model drives effects that
 * navigate, peek the sheet or launch error feedback, and each effect then reports back to the view
 * model. Sheet height changes flow the other way, into the view model, and a hidden sheet pops the
 * fragment back stack. Route changes from the nav controller set the toolbar title and decide when
 * the navigation arrow and the floating button appear.
 */
package com.galrotra.galrotra.ski.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.galrotra.backcountry.common.ui.custom.BackcountryBottomSheetFab
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import kotlinx.coroutines.flow.first

@Composable
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal fun SkiTourDetailsRootContent() {
    val context = LocalContext.current
    // An activity is required here, so a context that resolves to none throws at once.
    val activity = remember(context) { context.getActivity() ?: error("Can't find activity") }
    // The toolbar view model is scoped to the activity, so hiding and resetting it affect the
    // toolbar shared outside this screen.
    val toolbarViewModel = viewModel<ToolbarViewModel>(
        viewModelStoreOwner = activity,
        extras = activity.defaultViewModelCreationExtras,
    )

    // The Unit key runs this once on entry, and onDispose restores the toolbar when the screen
    // leaves composition.
    DisposableEffect(Unit) {
        toolbarViewModel.hideToolbar()
        onDispose { toolbarViewModel.resetToolbar() }
    }

    // checkNotNull throws IllegalStateException with this message when no owner is provided.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val hiltViewModelFactory = createHiltViewModelFactory(viewModelStoreOwner)
    // This falls back to CreationExtras.Empty when the owner supplies no default extras.
    val creationExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty

    // Both view models use the same owner and factory, so they share that owner's lifetime.
    val analyticsViewModel: SkiTourDetailsAnalyticsViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = hiltViewModelFactory,
        extras = creationExtras,
    )
    val skiTourViewModel: SkiTourDetailsViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = hiltViewModelFactory,
        extras = creationExtras,
    )
    val skiTourState = skiTourViewModel.state.collectAsStateWithLifecycle()
    // This one stays nullable, unlike activity above, and its null is handled by the safe calls
    // for popping fragments and reporting errors.
    val contextActivity = remember(context) { context.getActivity() }
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Back does nothing when there is no dispatcher owner.
    val onBackPressed: () -> Unit = { onBackPressedDispatcher?.onBackPressed() }
    val controller = rememberNavController()
    val sheetState = rememberSkiTourDetailsSheetState()
    // Card state.
    val isCardFullHeight = isLandscapeMode(context) || sheetState.targetValue == YSBottomSheetHeight.Full
    // Keyed on targetValue, so each new target reports card height once. In landscape the report
    // is always true; in portrait it is true only for Full. A Hidden target also pops the fragment
    // back stack.
    LaunchedEffect(sheetState.targetValue) {
        skiTourViewModel.onCardHeightChanged(isCardFullHeight)
        if (sheetState.targetValue == YSBottomSheetHeight.Hidden) {
            contextActivity?.supportFragmentManager?.popBackStack()
        }
    }

    // Navigation.
    var titleToolbarState by remember { mutableStateOf(SkiTourDetailsToolbarData("")) }
    var favoritingState by remember { mutableStateOf<SkiTourDetailsFavoritingData?>(null) }
    // The route is saveable so it survives configuration changes. Only the destination listener
    // below writes to it.
    var currentScreenRoute: String? by rememberSaveable { mutableStateOf(null) }
    // A destination with a static title overwrites the toolbar title, and other destinations keep
    // whatever title onToolbarData last set.
    LaunchedEffect(Unit) {
        controller.addOnDestinationChangedListener { _, destination, _ ->
            currentScreenRoute = destination.route
            SkiTourDetailsDestinations.fromRouteName(currentScreenRoute)?.staticToolbarTitleRes?.let {
                titleToolbarState = SkiTourDetailsToolbarData(title = context.getString(it))
            }
        }
    }
    // The navigation arrow and the floating button show only on these three overview destinations.
    val isOverviewScreen = setOf(
        SkiTourDetailsDestinations.REGION_OVERVIEW,
        SkiTourDetailsDestinations.ZONE_OVERVIEW,
        SkiTourDetailsDestinations.ROUTE_OVERVIEW,
    ).contains(SkiTourDetailsDestinations.fromRouteName(currentScreenRoute))
    // A false flag returns early. first() suspends until the controller has a back stack entry, so
    // navigation waits for the graph to be ready, and only then does the sheet peek and the view
    // model hear of it.
    LaunchedEffect(skiTourState.value.showNextContent) {
        if (!skiTourState.value.showNextContent) return@LaunchedEffect

        controller.currentBackStackEntryFlow.first()
        controller.navigate(skiTourState.value.type.toRouteName())

        sheetState.peek()
        skiTourViewModel.onNextContentShown()
    }

    // Feedback.
    val reportErrorParams = skiTourState.value.reportErrorParams
    // Keyed on the params, so each new value reports once. If the activity does not provide the
    // listener, nothing is reported, but onFeedbackLaunched is still called.
    if (reportErrorParams != null) {
        LaunchedEffect(reportErrorParams) {
            (contextActivity as? ProvidesQueryCardInteractionListener)
                ?.provideQueryCardInteractionListener()
                ?.onReportError(reportErrorParams.layerInfoList, reportErrorParams.queryPoint)
            skiTourViewModel.onFeedbackLaunched()
        }
    }

    // Bottom-center alignment places the floating button over the lower edge of the sheet.
    Box(contentAlignment = Alignment.BottomCenter) {
        YSBottomSheetScaffold(
            sheetState = sheetState,
            maxHeightFraction = 1f,
            sheetContent = {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // In the error state the nav host is replaced entirely, and retrying only
                    // navigates back.
                    if (skiTourState.value.hasError) {
                        BackcountryErrorCta(
                            false,
                            Modifier.align(Alignment.Center),
                            onRetry = onBackPressed,
                        )
                    } else {
                        // Child screens feed the toolbar and favoriting state through these
                        // callbacks, and they send section, content and origin loads to the view
                        // models.
                        SkiTourDetailsNavHost(
                            navController = controller,
                            state = sheetState,
                            kgId = skiTourState.value.kgId,
                            type = skiTourState.value.type,
                            onQueryCardSection = analyticsViewModel::onSectionOpened,
                            onToolbarData = { titleToolbarState = it },
                            onContentSelected = skiTourViewModel::onContentInfoUpdated,
                            onFavoritingData = { favoritingState = it },
                            onRouteListRequested = skiTourViewModel::loadRoute,
                            onRegionOrigin = skiTourViewModel::loadRegion,
                            onZoneOrigin = skiTourViewModel::loadZone,
                        )
                    }
                }
            },
            header = {
                SkiTourDetailsToolbar(
                    state = skiTourState.value,
                    data = titleToolbarState,
                    favoritingData = favoritingState,
                    showNavigation = isOverviewScreen,
                    isSnotelScreen = SkiTourDetailsDestinations.fromRouteName(currentScreenRoute) == SkiTourDetailsDestinations.SNOTEL,
                    menuCallback = { callback ->
                        handleMenuCallback(skiTourState.value, contextActivity, context, skiTourViewModel, analyticsViewModel, callback)
                    },
                    onBack = onBackPressed,
                )
            },
        )

        // The button needs all three conditions: portrait, a sheet not heading to Hidden, and an
        // overview screen.
        if (!isLandscapeMode(context) && sheetState.targetValue != YSBottomSheetHeight.Hidden && isOverviewScreen) {
            BackcountryBottomSheetFab(
                sheetState = sheetState,
                contentType = stringResource(skiTourState.value.type.uiNameRes),
            )
        }
    }
}
