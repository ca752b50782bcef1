package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

/** Generates the sharer header
 *
 *
 * @param sharedMarkupDisplay Shared Markups display model see [SharedMarkupDisplay]
 * @param scope coroutine scope for running coroutines used to hide the modal bottom sheet
 * @param modalBottomSheetState State of the modal bottom sheet
 */
internal class SharerHeaderContent(
    private val sharedMarkupDisplay: SharedMarkupDisplay,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    fun Content() {
        SharedMarkupsHeader(
            display = sharedMarkupDisplay.sharerHeaderDisplay,
            onCardClose = { LaunchHideBottomSheet(scope, modalBottomSheetState).invoke() }
        )
    }
}
