/*
 * Wraps the update lambda as a function object; each invocation runs that lambda exactly once.
 */
package com.galrotra.galrotra.markups

/**
 * Update callback for MarkupSynchronizer.maybeUpdatePhotoMarkups.
 */
internal class MarkupSynchronizerMaybeUpdatePhotoMarkupsUpdateCallback(
    private val updateCallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        updateCallback()
    }
}
