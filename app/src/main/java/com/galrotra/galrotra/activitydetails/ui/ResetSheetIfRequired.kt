/*
 * When the state asks for a UI reset, it navigates to the overview route, clears the hide request,
 * calls peek() on the sheet and clears the temporary-hide flag.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.galrotra.activitydetails.ui.state.ActivityDetailsState
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

internal suspend fun resetSheetIfRequired(
    navController: NavHostController,
    overviewRoute: String,
    bottomSheetState: YSBottomSheetState,
    viewModel: ActivityDetailsViewModel,
    state: State<ActivityDetailsState>,
    hideSheet: MutableState<Boolean>,
    isSheetHidingTemporarily: MutableState<Boolean>
) {
    if (state.value.uiRequiresReset) {
        navController.navigate(overviewRoute)
        hideSheet.value = false

        bottomSheetState.peek()

        isSheetHidingTemporarily.value = false
        // Reports the reset as done last, after navigation and the sheet flags are restored.
        viewModel.onUiDidReset()
    }
}
