/*
 * Renders the edit-ride destination: it gets a view model shared through the back stack, collects
 * its state as a display model, and starts a one-time effect with that view model, the lifecycle
 * and the navigation controller. Back handling reads a "changesMade" flag kept in the saved state
 * of the "home" back stack entry, which the content writes through onChangesMade. When the flag is
 * true a confirmation dialog is shown; otherwise the whole edit-ride route is popped. The header
 * and content are drawn in the application's current colors, with a loading overlay until a ride
 * is present.
 */
package com.galrotra.galrotra.mygarage.ridemodify.edit

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ridemodify.compose.MyGarageAddOrEditRideContent
import com.galrotra.galrotra.mygarage.ridemodify.compose.MyGarageAddOrEditRideWithHeader
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.ui.compose.customcomposables.OffroadLoadingOverlay
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Composable destination of [MyGarageEditRideScreen] displaying the ride information edit
 * content with its header, or a loading overlay while the ride is not yet available.
 */
class MyGarageEditRideNavigation(
    private val screen: MyGarageEditRideScreen,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backEntry: NavBackStackEntry,
    ) {
        val sharedViewModel = screen.sharedViewModel(backEntry, navHostController)
        val state = sharedViewModel.state.collectAsStateWithLifecycle().value
        val displayState = state.toDisplay()
        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        // Keyed on Unit, the effect starts once when this destination enters composition and is
        // cancelled when it leaves, so recompositions caused by state changes do not restart it.
        LaunchedEffect(Unit) {
            MyGarageEditRideLaunchedEffect(viewModel = sharedViewModel, lifecycle = lifecycleOwner.lifecycle, navHostController = navHostController, context = context)
        }
        // rememberSaveable keeps the dialog visibility across configuration changes and
        // saved-state restoration.
        val showBackConfirmationDialog = rememberSaveable { mutableStateOf(false) }
        BackHandler {
            // Requires the "home" entry to be on the back stack and its "changesMade" value to be
            // already written; getBackStackEntry throws for a missing route and checkNotNull
            // throws IllegalStateException for a missing value.
            val changesMade = checkNotNull(navHostController.getBackStackEntry("home").savedStateHandle.get<Boolean>("changesMade"))
            if (changesMade) {
                showBackConfirmationDialog.value = true // Bring up the back confirmation dialog.
            } else {
                // Inclusive pop removes the edit-ride entry itself together with any select
                // screens stacked above it.
                navHostController.popBackStack("edit-ride/{rideId}", true) // Close the ride modify screen.
            }
        }

        val application = LocalContext.current.applicationContext as YellowstoneApplication
        val appTheme = application.currentVerticalColors
        YellowstoneTheme(colors = appTheme) {
            // Both back and save callbacks pop the edit-ride route inclusively, and dismissing the
            // dialog only clears the flag, leaving the user on this screen.
            MyGarageAddOrEditRideWithHeader(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(R.string.my_garage_modify_add_edit_title),
                isOffline = displayState.isOffline,
                showNoSaveChangesDialog = showBackConfirmationDialog.value,
                onBackPress = { navHostController.popBackStack("edit-ride/{rideId}", true) },
                onSavePress = { navHostController.popBackStack("edit-ride/{rideId}", true) },
                onDismiss = { showBackConfirmationDialog.value = false },
                content = {
                    val ride = displayState.ride
                    if (ride == null) {
                        // Shown while the display state has no ride yet, so the edit content never
                        // receives a null ride.
                        OffroadLoadingOverlay(modifier = Modifier.fillMaxSize())
                    } else {
                        MyGarageAddOrEditRideContent(
                            ride = ride,
                            vehicleTypes = displayState.surfaceTypes,
                            onMakeClick = {
                                if (ride.year != null) with(screen) { navHostController.navigateToSelectMake() }
                            },
                            onModelClick = {
                                if (ride.make != null) {
                                    // Model choice opens only once a make is set, just as make
                                    // choice needs a year, so selection runs year, then make, then
                                    // model.
                                    with(screen) { navHostController.navigateToSelectModel() }
                                }
                            },
                            onYearClick = { with(screen) { navHostController.navigateToSelectYear() } },
                            onChangesMade = { changesMade -> navHostController.getBackStackEntry("home").savedStateHandle["changesMade"] = changesMade },
                            onSaveRide = { rideInfo -> sharedViewModel.onSaveRide(rideInfo) },
                        )
                    }
                },
            )
        }
    }
}
