/*
 * Wraps a no-argument lambda in a function object that forwards each call to it.
 */
package com.galrotra.galrotra.markups

/**
 * Callback for MarkupSynchronizer.maybeDeletePhotoMarkups.
 */
internal class MarkupSynchronizerMaybeDeletePhotoMarkupsCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
