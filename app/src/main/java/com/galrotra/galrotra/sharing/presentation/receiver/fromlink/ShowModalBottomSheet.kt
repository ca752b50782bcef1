/*
 * Wraps ModalBottomSheetState.show() in a file-private suspend helper that must be called from a
 * coroutine.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun showModalBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}
