/*
 * Wraps the remove lambda as a function object; invoking it just runs that lambda once.
 */
package com.galrotra.galrotra.markups

/**
 * Remove callback for MarkupSynchronizer.maybeUpdatePhotoMarkups.
 */
internal class MarkupSynchronizerMaybeUpdatePhotoMarkupsRemoveCallback(
    private val removeCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        removeCallback()
    }
}
