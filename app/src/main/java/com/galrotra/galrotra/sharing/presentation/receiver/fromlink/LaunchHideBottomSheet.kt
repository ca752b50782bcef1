package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches Hide Bottom Sheet
 * **Usage**
 * Launches HideBottomSheet() interaction
 *
 * @param scope coroutineScope used to execute interaction
 * @param modalBottomSheetState State used to hide the sheet
 */
internal class LaunchHideBottomSheet(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    operator fun invoke() {
        // Lets non-suspending callers such as click handlers start the hide. The hide runs in the
        // given scope and stops if that scope is cancelled.
        scope.launch {
            HideBottomSheet(modalBottomSheetState).invoke()
        }
    }
}
