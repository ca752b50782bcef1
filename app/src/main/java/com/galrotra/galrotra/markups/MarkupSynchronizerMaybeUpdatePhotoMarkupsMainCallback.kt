package com.galrotra.galrotra.markups

import com.galrotra.galrotra.utils.LastCallbackExecutor

/**
 * Main Thread Callback for calculations done in background in maybeUpdatePhotoMarkups
 */
internal class MarkupSynchronizerMaybeUpdatePhotoMarkupsMainCallback(
    private val lastCallbackExecutor: LastCallbackExecutor?
) : () -> Unit {
    override fun invoke() {
        // Does nothing when the executor or its callback is null.
        lastCallbackExecutor?.callback?.invoke()
    }
}
