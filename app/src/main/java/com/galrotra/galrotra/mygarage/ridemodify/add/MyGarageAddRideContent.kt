/*
 * Shows the add form in its frame, with the make, model and year picked on the list screens passed
 * in as states. The back button and the dialog's confirm button both pop the whole add graph. The
 * form reports whether anything was entered to the home entry's saved state, and Save hands the
 * ride to the view model.
 */
package com.galrotra.galrotra.mygarage.ridemodify.add

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import com.galrotra.galrotra.R
import com.galrotra.galrotra.mygarage.ridemodify.compose.MyGarageAddOrEditRideContent
import com.galrotra.galrotra.mygarage.ridemodify.compose.MyGarageAddOrEditRideWithHeader

/**
 * The add ride screen: the form in its frame, with the picked make, model and year of [uiState];
 * leaving, by the back button or the leave-without-saving dialog, closes the add graph.
 */
@Composable
internal fun MyGarageAddRideContent(
    uiState: MyGarageAddRideDisplay,
    navigationDispatcher: NavHostController,
    shouldOpenDeleteConfirm: MutableState<Boolean>,
    myGarageAddRideScreen: MyGarageAddRideScreen,
    viewModel: MyGarageAddRideViewModel,
) {
    // Popping "add-ride" inclusively removes the whole add graph; the trailing Unit drops
    // popBackStack's Boolean so the lambda fits both () -> Unit slots.
    val leave = { navigationDispatcher.popBackStack(route = "add-ride", inclusive = true); Unit }
    // The dialog's confirm button is wired to leave as well, so confirming discards the form and
    // closes the add graph.
    MyGarageAddOrEditRideWithHeader(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(R.string.my_garage_modify_add_title),
        isOffline = uiState.isOffline,
        showNoSaveChangesDialog = shouldOpenDeleteConfirm.value,
        onBackPress = leave,
        onSavePress = leave,
        onDismiss = { shouldOpenDeleteConfirm.value = false },
    ) {
        // Keyed on the view model's value, so a newly picked make, model or year replaces the
        // state; the year becomes a string because the form's year state holds text.
        val selectedMake = remember(uiState.selectedMake) { mutableStateOf(uiState.selectedMake) }
        val selectedModel = remember(uiState.selectedModel) { mutableStateOf(uiState.selectedModel) }
        val selectedYear = remember(uiState.selectedYear) { mutableStateOf(uiState.selectedYear?.toString()) }
        MyGarageAddOrEditRideContent(
            ride = null,
            vehicleTypes = uiState.surfaceTypes,
            selectedMake = selectedMake,
            selectedModel = selectedModel,
            selectedYear = selectedYear,
            onMakeClick = { myGarageAddRideScreen.navigateToSelectMake(navigationDispatcher) },
            onModelClick = { myGarageAddRideScreen.navigateToSelectModel(navigationDispatcher) },
            onYearClick = { myGarageAddRideScreen.navigateToSelectYear(navigationDispatcher) },
            onChangesMade = { changesMade ->
                navigationDispatcher.getBackStackEntry("home").savedStateHandle["changesMade"] = changesMade
            },
            onSaveRide = viewModel::onSaveRide,
        )
    }
}

/** Starts handing the add screen's save results on to the navigation while [owner] lives. */
internal fun observeNavArgs(
    viewModel: MyGarageAddRideViewModel,
    owner: LifecycleOwner,
    navHostController: NavHostController,
    context: Context,
) = observeSaveRideResult(viewModel, owner, navHostController, context)
