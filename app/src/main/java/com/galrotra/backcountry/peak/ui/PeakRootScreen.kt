/*
 * Shows peak content in a bottom sheet over a fragment-based activity and hides the app toolbar
 * while the screen is composed. PeakRootScreen toggles the toolbar and passes the encoded keys to
 * PeakBottomSheet. PeakBottomSheet owns the sheet state, a nav controller and a toolbar-content
 * state that the sheet body writes and the header reads. PeakNavHost starts on Empty, which either
 * shows an error or passes the keys to loadPeakKeys. Moving the sheet to Hidden, or retrying from
 * the error, pops the activity's fragment back stack.
 */
package com.galrotra.backcountry.peak.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryBottomSheetFab
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderContent
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeader
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderState
import com.galrotra.backcountry.common.ui.util.rememberBackcountryYSBottomSheetState
import com.galrotra.backcountry.peak.ui.state.PeakNavDestinations
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun PeakRootScreen(
    peakKeysEncoded: String?,
    showAppToolbar: () -> Unit,
    hideAppToolbar: () -> Unit
) {
    // Hide the app toolbar when this screen is active, and show it again when the screen is no longer active.
    DisposableEffect(Unit) {
        // Keyed on Unit, so the effect runs once when the screen enters composition. If new
        // lambdas arrive on recomposition, the ones captured first are still called, including the
        // show call on dispose.
        hideAppToolbar()

        onDispose {
            showAppToolbar()
        }
    }
    PeakBottomSheet(peakKeysEncoded = peakKeysEncoded)
}

@Composable
private fun PeakBottomSheet(peakKeysEncoded: String?) {
    val state = rememberBackcountryYSBottomSheetState()
    val context = LocalContext.current
    // Remembered per context so the activity lookup is not repeated on each recomposition. When it
    // yields null, the safe calls in exitFlow make exiting do nothing.
    val activity = remember(context) { context.findMainActivity() }
    val exitFlow: () -> Unit = remember(activity) {
        { activity?.supportFragmentManager?.popBackStack() }
    }

    // Relaunches whenever the sheet's target height changes. Only a Hidden target pops the
    // fragment back stack; other heights are ignored.
    LaunchedEffect(state.targetValue) {
        if (state.targetValue == YSBottomSheetHeight.Hidden) {
            exitFlow()
        }
    }

    val navController = rememberNavController()
    // Starts with an empty title. The setter passed into the nav host writes this state, and the
    // header reads it, so the header recomposes when a destination sets new content.
    val toolbarData = remember { mutableStateOf(BackcountryToolbarHeaderContent("")) }

    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    // False while backStackEntry is null and on every destination other than Overview. The back
    // arrow and the FAB both depend on this flag.
    val isOverviewScreen = currentDestination?.hasRoute<PeakNavDestinations.Overview>() == true

    Box(contentAlignment = Alignment.BottomCenter) {
        // Sheet gestures are off while the sheet targets Full. A maxHeightFraction of 1f lets the
        // sheet reach the full available height.
        YSBottomSheetScaffold(
            sheetState = state,
            sheetGesturesEnabled = state.targetValue != YSBottomSheetHeight.Full,
            maxHeightFraction = 1f,
            sheetContent = {
                val updateToolbarData: (BackcountryToolbarHeaderContent) -> Unit = remember {
                    { toolbarData.value = it }
                }
                PeakNavHost(
                    navController = navController,
                    peakKeysEncoded = peakKeysEncoded,
                    updateToolbarData = updateToolbarData,
                    exitFlow = exitFlow,
                )
            },
            header = {
                val backdispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                val toolbarState = BackcountryToolbarHeaderState(
                    shouldShowBackArrow = isOverviewScreen,
                    shouldShowCloseButton = false,
                    showSelectorMenu = toolbarData.value.selectorMenuItems.isNotEmpty(),
                    showOverflowMenu = toolbarData.value.overflowMenuItems.isNotEmpty()
                )
                BackcountryToolbarHeader(
                    state = toolbarState,
                    content = toolbarData.value,
                    onBack = remember(backdispatcher) {
                        {
                            // Goes through the activity's back dispatcher rather than the nav
                            // controller, so the most recently registered enabled callback handles
                            // the press. Nothing happens when no dispatcher owner is provided.
                            backdispatcher?.onBackPressed()
                        }
                    },
                )
            }
        )

        // The FAB disappears as soon as the sheet starts heading to Hidden, and it is never shown
        // on AllRoutes or Empty.
        if (state.targetValue != YSBottomSheetHeight.Hidden && isOverviewScreen) {
            BackcountryBottomSheetFab(
                sheetState = state,
                contentType = stringResource(R.string.peak_content_type),
            )
        }
    }
}

// Navigation

@Composable
private fun PeakNavHost(
    navController: NavHostController,
    peakKeysEncoded: String?,
    updateToolbarData: (data: BackcountryToolbarHeaderContent) -> Unit,
    exitFlow: () -> Unit,
) {
    // The graph itself is identified by the Root class. Every visit begins at Empty, which decides
    // between the error and loading.
    NavHost(
        navController = navController,
        startDestination = PeakNavDestinations.Empty,
        modifier = Modifier.fillMaxSize(),
        route = PeakNavDestinations.Root::class,
    ) {
        composable<PeakNavDestinations.Empty> {
            if (peakKeysEncoded == null) {
                // With no keys there is nothing to load, so retry exits the flow instead of trying
                // again.
                BackcountryErrorCta(
                    false,
                    onRetry = exitFlow
                )
            } else {
                // Keyed on the keys string, so loadPeakKeys reruns only if the string changes
                // while Empty is shown.
                LaunchedEffect(peakKeysEncoded) {
                    loadPeakKeys(navController, peakKeysEncoded)
                }
            }
        }
        composable<PeakNavDestinations.Overview> {
            // Update toolbar once
            LaunchedEffect(Unit) {
                // Runs each time Overview enters composition. The title stays in the shared state
                // after leaving, because no other destination resets it.
                updateToolbarData(BackcountryToolbarHeaderContent(title = "Peak Title"))
            }

            Text(
                text = "Peak Overview",
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4,
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)
            )
        }
        // AllRoutes sets no toolbar content, so the header keeps whatever was last written.
        composable<PeakNavDestinations.AllRoutes> {
            Text(
                text = "Peak All Routes",
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle4,
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)
            )
        }
    }
}
