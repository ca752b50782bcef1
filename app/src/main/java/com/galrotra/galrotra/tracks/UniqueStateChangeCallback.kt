/*
 * Bottom-sheet callback base that ignores dragging and settling, forwards each other state to
 * onNewState, and skips a state equal to the last one forwarded, so repeats in a row are dropped.
 */
package com.galrotra.galrotra.tracks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class UniqueStateChangeCallback : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * Starts at 0, which no forwarded BottomSheetBehavior state equals, so the first settled state
     * always passes.
     */
    private var lastSettledState = 0

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only settled states are reported, and each one only once in a row
        if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) return
        if (lastSettledState == newState) return
        onNewState(newState)
        lastSettledState = newState
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    abstract fun onNewState(newState: Int)
}
