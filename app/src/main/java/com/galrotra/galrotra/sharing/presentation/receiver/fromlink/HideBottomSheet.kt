package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.material.ModalBottomSheetState

/** Hides the bottom sheet
 *
 * **Usage**
 * Call when the sharer header is closed
 *
 * @param modalBottomSheetState State of the modal bottom sheet
 */
internal class HideBottomSheet(
    private val modalBottomSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        // Suspends until the hide animation ends, so it must run inside a coroutine.
        modalBottomSheetState.hide()
    }
}
