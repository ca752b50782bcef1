/*
 * Forwards each invocation straight to the wrapped add lambda, adding no behavior of its own.
 */
package com.galrotra.galrotra.markups

/**
 * Add callback for MarkupSynchronizer.maybeUpdatePhotoMarkups.
 */
internal class MarkupSynchronizerMaybeUpdatePhotoMarkupsAddCallback(
    private val addCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        addCallback()
    }
}
