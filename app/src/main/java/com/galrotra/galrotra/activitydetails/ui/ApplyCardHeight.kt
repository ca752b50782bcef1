package com.galrotra.galrotra.activitydetails.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState

import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

internal suspend fun applyCardHeight(
    viewModel: ActivityDetailsViewModel,
    isCardFullHeight: Boolean,
    bottomSheetState: YSBottomSheetState,
    activity: AppCompatActivity?,
    isSheetHidingTemporarily: MutableState<Boolean>
) {
    // Reported on every call, before the hidden check, so the view model also sees the final
    // change.
    viewModel.onCardHeightChanged(isCardFullHeight)
    // If we're hiding the bottomSheet and not handling a temporary hide,
    // it means we're navigating away from ActivityDetails. Go ahead and remove the fragment.
    if (bottomSheetState.targetValue == YSBottomSheetHeight.Hidden && !isSheetHidingTemporarily.value) {

        // With a null activity nothing is popped, and the sheet stays hidden on the same
        // destination.
        activity?.supportFragmentManager?.popBackStack()
    }
}
