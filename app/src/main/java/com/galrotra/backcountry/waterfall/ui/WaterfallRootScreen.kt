/*
 * Hides the host app toolbar while a waterfall bottom sheet is shown, and brings it back when the
 * screen leaves composition. The sheet holds a small navigation graph. Its empty start destination
 * decodes the encoded keys and then navigates to the overview. The overview's view model state is
 * turned into toolbar content, including the overflow menu, and pushed up into the `toolbarData`
 * state that `WaterfallBottomSheet` owns and its header reads. Hiding the sheet, or retrying after
 * missing keys, pops the activity's fragment back stack to leave the flow.
 */
package com.galrotra.backcountry.waterfall.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryBottomSheetFab
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeader
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderState
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryMenuItem
import com.galrotra.backcountry.common.ui.util.copyCoordinatesToClipboard
import com.galrotra.backcountry.common.ui.util.rememberBackcountryYSBottomSheetState
import com.galrotra.backcountry.common.util.BackcountryShareable
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewScreen
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewViewModel
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewState
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewUiEvent
import com.galrotra.backcountry.waterfall.ui.state.WaterfallNavDestinations
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.core.log.Log
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.featurequery.ProvidesQueryCardInteractionListener
import com.galrotra.galrotra.featurequery.reporterror.util.showErrorReportInFlightToast
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun WaterfallRootScreen(
    waterfallKeysEncoded: String?,
    showAppToolbar: () -> Unit,
    hideAppToolbar: () -> Unit,
) {
    // Keyed on Unit, so the toolbar is hidden once on entering composition, and `onDispose` shows
    // it again whenever this screen leaves composition.
    DisposableEffect(Unit) {
        hideAppToolbar()

        onDispose {
            showAppToolbar()
        }
    }

    WaterfallBottomSheet(
        waterfallKeysEncoded = waterfallKeysEncoded
    )
}

@Composable
private fun WaterfallBottomSheet(
    waterfallKeysEncoded: String?,
) {
    val ysBottomSheetState = rememberBackcountryYSBottomSheetState()

    val context = LocalContext.current
    // The lookup is remembered per context. If the context does not resolve to a MainActivity,
    // `activity` is null and `exitFlow` does nothing.
    val activity: MainActivity? = remember(context) { context.findMainActivity() }
    // `exitFlow` leaves the whole flow by popping the fragment back stack. It is shared by the
    // sheet-hide effect and the missing-keys error retry.
    val exitFlow: () -> Unit = remember(activity) {
        {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    // once the sheet is being hidden, back out of this flow
    LaunchedEffect(ysBottomSheetState.targetValue) {
        if (ysBottomSheetState.targetValue == YSBottomSheetHeight.Hidden) {
            exitFlow()
        }
    }

    val navController = rememberNavController()
    // `toolbarData` is owned here and written only through `updateToolbarData`, which the overview
    // destination calls. It starts with an empty title, so the header can render before any
    // waterfall has loaded.
    var toolbarData by remember { mutableStateOf(BackcountryToolbarHeaderContent(title = "")) }
    val currentBackStackEntry = navController.currentBackStackEntryAsState().value
    // True only while the current entry's destination is the Overview route. A null back stack
    // entry, as before the graph is set, gives false, which hides both the back arrow and the FAB.
    val isOverviewScreen = currentBackStackEntry?.destination?.hasRoute(
        route = WaterfallNavDestinations.Overview::class
    ) == true

    Box(contentAlignment = Alignment.BottomCenter) {
        // Gestures are turned off while the sheet is heading to Full, so a full-height sheet
        // cannot be dragged down. `maxHeightFraction` 1f lets the sheet fill the screen.
        YSBottomSheetScaffold(
            sheetState = ysBottomSheetState,
            sheetGesturesEnabled = ysBottomSheetState.targetValue != YSBottomSheetHeight.Full,
            maxHeightFraction = 1f,
            sheetContent = {
                val updateToolbarData = remember<(BackcountryToolbarHeaderContent) -> Unit> {
                    { updatedData: BackcountryToolbarHeaderContent ->
                        toolbarData = updatedData
                    }
                }
                WaterfallNavHost(
                    controller = navController,
                    waterfallKeysEncoded = waterfallKeysEncoded,
                    updateToolbarData = updateToolbarData,
                    exitFlow = exitFlow,
                )
            },
            header = {
                val backPressedDispatcher =
                    LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

                val state = BackcountryToolbarHeaderState(
                    shouldShowBackArrow = isOverviewScreen,
                    shouldShowCloseButton = false,
                    showSelectorMenu = toolbarData.selectorMenuItems.isNotEmpty(),
                    showOverflowMenu = toolbarData.overflowMenuItems.isNotEmpty(),
                )
                val onBackPressed = remember<() -> Unit>(backPressedDispatcher) {
                    { backPressedDispatcher?.onBackPressed() }
                }

                BackcountryToolbarHeader(
                    state = state,
                    content = toolbarData,
                    onBack = onBackPressed,
                )
            }
        )
        // Checking `targetValue` removes the FAB as soon as the sheet starts hiding, not after it
        // settles.
        if (
            ysBottomSheetState.targetValue != YSBottomSheetHeight.Hidden &&
            isOverviewScreen
        ) {
            val contentType = stringResource(id = R.string.waterfall_content_type)

            BackcountryBottomSheetFab(
                sheetState = ysBottomSheetState,
                contentType = contentType,
            )
        }
    }
}

@Composable
private fun WaterfallNavHost(
    controller: NavHostController,
    waterfallKeysEncoded: String?,
    updateToolbarData: (BackcountryToolbarHeaderContent) -> Unit,
    exitFlow: () -> Unit,
) {
    // Every session starts on Empty, which only bootstraps. The real content appears after it
    // navigates to Overview.
    NavHost(
        navController = controller,
        startDestination = WaterfallNavDestinations.Empty,
        modifier = Modifier.fillMaxSize(),
        route = WaterfallNavDestinations.Root::class,
    ) {
        composable<WaterfallNavDestinations.Empty> {
            // With no keys there is nothing to load, so retrying simply exits the flow.
            if (waterfallKeysEncoded == null) {
                // show generic error if args are missing
                BackcountryErrorCta(isOffline = false, onRetry = exitFlow)
            } else {
                // bootstrap the overview from the encoded keys
                LaunchedEffect(waterfallKeysEncoded) {
                    // Keyed on the encoded string, so decoding and navigation run again only if a
                    // different string arrives. The callback receives the decoded info and opens
                    // the overview with no saved content-type position.
                    waterfallKeysEncoded.loadWaterfallKeys { info ->
                        controller.navigateToWaterfallOverview(
                            content = info,
                            lastContentTypePosition = null,
                        )
                    }
                }
            }
        }

        composable<WaterfallNavDestinations.Overview> {
            // `hiltViewModel` here is scoped to this back stack entry, so the view model lives as
            // long as the Overview entry does.
            val viewModel: WaterfallOverviewViewModel = hiltViewModel()
            val state by viewModel.state.collectAsStateWithLifecycle()
            val coordinates = state.offlineContent?.coordinates
            // This runs once on entry, possibly with null coordinates, and again each time the
            // coordinates change. For example, a change from null to a loaded point triggers a
            // second focus call.
            LaunchedEffect(coordinates) {
                viewModel.focusWaterfall()
            }
            // Each recomposition rebuilds the toolbar content from the latest state, so the title
            // and menus follow loading progress.
            ToolbarDataLoadedEffect(state = state, updateToolbarData = updateToolbarData)
            // Remembered per view model, so the callback passed to the screen keeps the same
            // identity across recompositions.
            val onUiEvent =
                remember(viewModel) {
                    { event: WaterfallOverviewUiEvent ->
                        when (event) {
                            WaterfallOverviewUiEvent.RetryLoadingWaterfall -> {
                                viewModel.retryLoadingWaterfall()
                            }
                        }
                    }
                }

            WaterfallOverviewScreen(
                state = state,
                false,
                eventCallback = onUiEvent,
            )
        }

        // Catch-all destination. Its retry does nothing, so the only way out is through the sheet
        // or back navigation.
        composable<WaterfallNavDestinations.AllRoutes> {
            // not expected to be reached; show a generic error
            BackcountryErrorCta(isOffline = false, onRetry = {})
        }
    }
}

/**
 * Composable because it reads string resources and remembers click handlers. It returns Share,
 * Divider, Coordinates, Divider and Feedback, in that order.
 */
@Composable
private fun buildOverflowMenuItems(
    waterfallId: String,
    point: ONXPoint?,
    isFeedbackInFlight: Boolean,
): ImmutableList<BackcountryMenuItem> {
    val context = LocalContext.current
    val activity = remember(context) { context.getActivity() }

    val onShare: () -> Unit = remember(waterfallId, activity) {
        {
            // A new referral link id is generated on every share tap, not once per menu.
            val referral = BackcountryShareable.generateLinkId()
            if (waterfallId.isBlank()) {
                // A blank id is logged with a fresh NullPointerException to capture a stack trace,
                // and the share link is still requested. The Share item is also marked as not
                // shareable when the id is blank.
                Log.e(message = "Sharing waterfall with null ID", throwable = NullPointerException())
            }

            activity?.shareContentLink(
                contentLink = BackcountryShareable.Waterfall.generateShareUrl(waterfallId, referral)
            )
        }
    }
    val onCoordinates = remember(context) {
        { coordinates: String ->
            context.copyCoordinatesToClipboard(coordinates)
        }
    }
    // Keyed on every captured value, so a tap uses the current in-flight flag and point instead of
    // stale ones.
    val onFeedback: () -> Unit = remember(isFeedbackInFlight, context, point, activity) {
        {
            // The in-flight flag takes precedence and only shows a toast. Otherwise a report is
            // started only when a point exists. With no point, or an activity that does not
            // implement `ProvidesQueryCardInteractionListener`, a tap does nothing.
            when {
                isFeedbackInFlight -> context.showErrorReportInFlightToast()
                point != null -> {
                    (activity as? ProvidesQueryCardInteractionListener)
                        ?.provideQueryCardInteractionListener()
                        ?.onReportError(arrayListOf(), ONXGeometry.ONXPoint(point.latitude, point.longitude))
                }
            }
        }
    }

    return persistentListOf(
        BackcountryMenuItem.Share(
            contentTypeName = stringResource(id = R.string.waterfall_content_type),
            canBeShared = waterfallId.isNotBlank(),
            onClick = onShare
        ),
        BackcountryMenuItem.Divider,
        BackcountryMenuItem.Coordinates(
            coordinates = point,
            onCopy = onCoordinates,
        ),
        BackcountryMenuItem.Divider,
        BackcountryMenuItem.Feedback(
            onClick = onFeedback,
        ),
    )
}

@Composable
private fun ToolbarDataLoadedEffect(
    state: WaterfallOverviewState,
    updateToolbarData: (BackcountryToolbarHeaderContent) -> Unit,
) {
    // The title comes from `offlineContent` and the share id from `onlineContent`. Either one
    // missing gives an empty string: an empty title, and a Share item marked unshareable.
    val waterfallContent = state.offlineContent
    val waterfallId = state.onlineContent?.id.orEmpty()
    val toolbarContent = BackcountryToolbarHeaderContent(
        title = waterfallContent?.name.orEmpty(),
        overflowMenuItems = buildOverflowMenuItems(
            waterfallId = waterfallId,
            point = waterfallContent?.coordinates,
            isFeedbackInFlight = state.isFeedbackInFlight,
        ),
    )
    // The update is pushed from an effect, not written during composition. The effect restarts
    // only when `toolbarContent` is not equal to the previous key, so unchanged content does not
    // write the parent state again.
    LaunchedEffect(toolbarContent) {
        updateToolbarData(toolbarContent)
    }
}
