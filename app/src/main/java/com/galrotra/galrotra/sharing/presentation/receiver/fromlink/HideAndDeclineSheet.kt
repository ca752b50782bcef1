package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.material.ModalBottomSheetState

/** Declines incoming markups and hides the sheet
 *
 * **Usage**
 * Call if the user has declined a markup or collection
 *
 * @param modalBottomSheetState State of the modal bottom sheet
 * @param isCollection indicates whether the shared markup is a collection
 * @param sharedMarkupEvent extracted UI event callback for receiving shared markup data.
 */
internal class HideAndDeclineSheet(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val isCollection: Boolean,
    private val sharedMarkupEvent: (SharedMarkupUiEvent) -> Unit
) {
    suspend operator fun invoke() {
        // hide() suspends until the hide animation ends, so the decline event is sent only after
        // the sheet is hidden. If the coroutine is cancelled first, no event is sent.
        modalBottomSheetState.hide()
        if (isCollection) {
            sharedMarkupEvent(SharedMarkupUiEvent.DeclineCollectionClicked)
        } else {
            sharedMarkupEvent(SharedMarkupUiEvent.DeclineMarkupsClicked)
        }
    }
}
