package com.galrotra.galrotra.trailcameras.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Maps the sheet height state to the common screen position used by the trail camera sheets.
 * In landscape the full state covers the whole screen.
 */
fun getCommonTrailCameraDetentOverride(
    isLandscapeMode: Boolean,
    sheetHeightState: YSBottomSheetHeight,
): Float = when (sheetHeightState) {
    // Hidden and Min both map to 0f, the same pair isCommonDetentInHiddenState treats as hidden;
    // keep the two in step.
    YSBottomSheetHeight.Hidden, YSBottomSheetHeight.Min -> {
        0f
    }
    YSBottomSheetHeight.Mid -> {
        0.4f
    }
    YSBottomSheetHeight.Full -> {
        // In portrait the full sheet stops at 0.92f, leaving 8% of the screen above it; in
        // landscape it covers everything.
        if (isLandscapeMode) 1f
        else 0.92f
    }
}

/**
 * Returns whether sheet state is in a hidden state as defined by the custom detents provided in [getCommonTrailCameraDetentOverride].
 */
fun isCommonDetentInHiddenState(sheetHeightState: YSBottomSheetHeight) = when (sheetHeightState) {
    // Must match the states mapped to 0f in getCommonTrailCameraDetentOverride.
    YSBottomSheetHeight.Min, YSBottomSheetHeight.Hidden -> true
    else -> false
}

/**
 * The camera direction sheet has one open position: Mid and Full both give 0.4f in portrait and 1f
 * in landscape.
 */
fun getCameraDirectionDetentOverride(
    isLandscapeMode: Boolean,
    sheetHeightState: YSBottomSheetHeight,
): Float = when (sheetHeightState) {
    YSBottomSheetHeight.Hidden, YSBottomSheetHeight.Min -> {
        0f
    }
    YSBottomSheetHeight.Mid, YSBottomSheetHeight.Full -> {
        if (isLandscapeMode) 1f
        else 0.4f
    }
}

/**
 * Hides the toolbar in landscape, or disables its drawer otherwise, and resets the toolbar
 * when leaving the composition.
 */
@Composable
fun SetToolbarForTrailCamBottomsheet() {
    val context = LocalContext.current
    // Throws if the context has no activity, so this must be composed within one; the lookup is
    // redone only when the context changes.
    val activity = remember(context) {
        context.getActivity() ?: throw IllegalStateException("Can't find activity")
    }
    // Using the activity as the owner gives the same ToolbarViewModel as other callers scoped to
    // that activity.
    val toolbarViewModel: ToolbarViewModel = viewModel(viewModelStoreOwner = activity)
    // Orientation is read when the effect starts; a new context disposes the effect, resetting the
    // toolbar, then applies it again.
    DisposableEffect(context) {
        if (context.isLandscapeMode) {
            toolbarViewModel.hideToolbar()
        } else {
            toolbarViewModel.disableToolbarDrawer()
        }

        onDispose {
            // Runs for both branches, undoing either the hidden toolbar or the disabled drawer.
            toolbarViewModel.resetToolbar()
        }
    }
}

/**
 * Reserves space for the bottom button on trail camera details screens, with a smaller
 * height in landscape.
 */
@Composable
fun TrailCameraBottomButtonContentSpacer() {
    val isLandscapeMode = LocalContext.current.isLandscapeMode
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = YellowstoneTheme.spacing.spacing250)
            .height(
                if (isLandscapeMode) {
                    LANDSCAPE_TRAIL_CAM_BOTTOM_BUTTON_HEIGHT
                } else {
                    TRAIL_CAM_BOTTOM_BUTTON_HEIGHT
                },
            ),
    )
}

val TRAIL_CAM_BOTTOM_BUTTON_HEIGHT = 80.dp
val LANDSCAPE_TRAIL_CAM_BOTTOM_BUTTON_HEIGHT = 50.dp
