/*
 * Shows the trail camera edit bottom sheet. When it closes, the fragment's main activity view
 * model is told to hide it by passing null.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.trailcameras.ui.edit.TrailCameraEditBottomSheet

class TrailCameraEditBottomSheetContent(val fragment: TrailCameraEditFragment) {
    @Composable
    operator fun invoke() {
        TrailCameraEditBottomSheet(
            onBottomSheetClosed = { fragment.mainActivityViewModel.presentOrHideTrailCameraEditCameraFragment(null) }
        )
    }
}
