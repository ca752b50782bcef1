/*
 * A singleton factory usable anywhere a () -> MutableState<Boolean> is expected.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowDialogInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Each call builds a new state starting at false, so no two callers share one.
        return mutableStateOf(false)
    }
}
