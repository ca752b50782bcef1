/*
 * Hides the bottom sheet only when hideSheet is set, and marks that hide as temporary.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.compose.runtime.MutableState

import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

internal suspend fun hideSheetIfRequested(
    bottomSheetState: YSBottomSheetState,
    hideSheet: MutableState<Boolean>,
    isSheetHidingTemporarily: MutableState<Boolean>
) {
    if (hideSheet.value) {
        // Set before hiding so applyCardHeight won't pop the fragment.
        isSheetHidingTemporarily.value = true
        bottomSheetState.hide()
    }
}
