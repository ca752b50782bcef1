/*
 * On disposal, sets showDialog to true when both exit flags are true; otherwise it calls onExit,
 * if one was given.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class SharedMarkupsDisposable(
    private val showDialogOnExit: MutableState<Boolean>,
    private val sharedMarkupDisplay: SharedMarkupDisplay,
    private val showDialog: MutableState<Boolean>,
    private val onExit: (() -> Unit)?
) : DisposableEffectResult {
    override fun dispose() {
        if (showDialogOnExit.value && sharedMarkupDisplay.showDialogOnExit) {
            // Only the dialog flag is raised on this path, so onExit is not called.
            showDialog.value = true
        } else onExit?.invoke()
    }
}
